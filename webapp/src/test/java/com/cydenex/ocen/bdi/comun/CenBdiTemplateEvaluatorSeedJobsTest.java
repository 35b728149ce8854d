package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiFormuladorAuxServlet;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPlantillaCargaBatch;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * Sobre la semilla entregada: BDI-34 carga un fichero de una plantilla con el batch (formato, acceso y periodicidad de
 * las constantes BDI_PLANTILLA_*) y BDI-20 eval&uacute;a una f&oacute;rmula con las funciones del evaluador (BDM_EVALUATOR_*).
 */
public class CenBdiTemplateEvaluatorSeedJobsTest {

	/** BDI-34: el fichero de una plantilla de acceso directo se lee y, sin errores, se renombra con el prefijo por defecto. */
	@Test
	public void templateBatchLoadsAndRenamesTheFile() throws Exception {
		File dir = Files.createTempDirectory("plantillas").toFile();
		String type = query("SELECT ID_TIPO_PLANTILLA FROM CENBDT_TIPO_PLANTILLA_CARGA WHERE COD_INTERFAZ_UPDATE = 'MAN_CARGA_OT'");
		Element root = post(new CenBdiServlet(), "CenBdiLoadTemplateInsUpService", "<template_data>"
				+ "<id_plantilla_carga>-1</id_plantilla_carga><tipo_plantilla>" + type + "</tipo_plantilla><codigo>OT" + System.nanoTime()
				+ "</codigo><descripcion>Ordenes de trabajo</descripcion><activo>1</activo><tipo_acceso>D</tipo_acceso>"
				+ "<ruta_acceso>" + dir.getPath() + "</ruta_acceso><nombre_fichero>ordenes.xlsx</nombre_fichero><borrar>0</borrar>"
				+ "<renombrar>1</renombrar><renombrar_error>0</renombrar_error><periodicidad>H</periodicidad><optimist_lock>1</optimist_lock>"
				+ "<convertir_csv>0</convertir_csv><separador_csv>;</separador_csv><concepto>P</concepto></template_data><fields_data/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet sheet = wb.createSheet("Hoja1");
		XSSFRow row = sheet.createRow(0);
		row.createCell(0).setCellValue("Orden");
		sheet.createRow(1).createCell(0).setCellValue("OT-1");
		try (FileOutputStream out = new FileOutputStream(new File(dir, "ordenes.xlsx"))) {
			wb.write(out);
		}
		// main termina con System.exit: se ejecuta en su propia JVM, sobre la misma base de datos
		Process batch = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Disf.db.dir=" + System.getProperty("isf.db.dir"),
				CenBdiPlantillaCargaBatch.class.getName(), text(root, "id_plantilla_carga")).redirectErrorStream(true).start();
		String log = new String(batch.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(log, 0, batch.waitFor());
		assertTrue(log, new File(dir, "READ_ordenes.xlsx").exists());
		assertFalse(log, new File(dir, "ordenes.xlsx").exists());
	}

	/** BDI-20: una f&oacute;rmula con las funciones del evaluador (round, eval) sobre una medida del contexto. */
	@Test
	public void formulaWithEvaluatorFunctionsIsEvaluated() throws Exception {
		long codFor = 900000000L + System.nanoTime() % 100000000L;
		// ning&uacute;n servicio del build da de alta f&oacute;rmulas (CenBdiFormulateHelper.updateFor no tiene llamantes)
		update("INSERT INTO CENBDT_FOR (COD_FOR, FEC_HOR_ACT, COD_USUARIO_ACT, DES_FOR, FINALIZADA, VALIDADA, COMPROBADA, DES_IDI_SQL,"
				+ " IGNORA_NULOS, OPTIMIST_LOCK) VALUES (?, CURRENT_TIMESTAMP, 'test', 'Doble si supera 1', 'S', 'S', 'S', ?, 0, 1)",
				codFor, "round(eval(p7 > 1, p7 * 2, 0), 1)");
		Element root = post(new CenBdiFormuladorAuxServlet(), "CenBdiFormuladorAux", "<Global><formulas><formula><cod_for>" + codFor
				+ "</cod_for><order>1</order><date_formula>2026-12-15 10:00:00</date_formula></formula></formulas><context><measures>"
				+ "<measure><cod_measure>7</cod_measure><date_measure>2026-12-15 10:00:00</date_measure><value>2.26</value></measure>"
				+ "</measures></context></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(4.5, Double.parseDouble(text(root, "value")), 1e-9);
	}
}
