package com.cydenex.ocen.interfaces;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPlantillaCargaBatch;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;

/**
 * MAN-06: la carga de una plantilla env&iacute;a sus filas (TRAMA) a la interfaz que nombra su tipo de plantilla
 * (CENBDT_TIPO_PLANTILLA_CARGA.COD_INTERFAZ_UPDATE), como hace CenBdiPlantillaCargaBatch.sendFile; la semilla trae los
 * tipos y las interfaces que llevan a los cargadores de mantenimiento.
 */
public class TemplateLoadersJobsTest {

	@Test
	public void templateTypesLeadToTheMaintenanceLoaders() throws Exception {
		CenRqHeaderData header = new CenRqHeaderData();
		header.setUser(new User(1L, "tibco"));
		header.setProfile(new Profile());
		header.setLanguage(new Language("es"));
		header.setCountry(new Country("ES"));
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			for (String code : new String[] { "MAN_CARGA_OT", "MAN_CARGA_PARTE" }) {
				String type = query("SELECT COD_INTERFAZ_UPDATE FROM CENBDT_TIPO_PLANTILLA_CARGA WHERE COD_INTERFAZ_UPDATE = ?", code);
				assertEquals(code, type);
				try {
					CenBdiInterfaceLaunchHelper.launchInterface(header, type, new ArrayList(Arrays.asList(new ArrayList())),
							new ArrayList(Arrays.asList("TRAMA")));
				}
				catch (BusinessRuleException e) {
					// el cargador de partes no admite una plantilla sin filas: basta con que se haya llegado a él
					assertTrue(e.toString(), e.toString().contains("InterfaceFailedExecutionError"));
				}
			}
		}
		finally {
			System.setOut(console);
		}
		String log = captured.toString("UTF-8");
		assertTrue(log, log.contains("Clase : com.cydenex.ocen.man.maint_exec.domain.CenmanEmInterfInsertWorkOrder   M"));
		assertTrue(log, log.contains("Clase : com.cydenex.ocen.man.maint_exec.domain.CenManPlantillaCargaParteTrabajo   M"));
	}

	/**
	 * MAN-06: un fichero de la plantilla de &oacute;rdenes de trabajo con una orden por fila da de alta cada una; una fila sin
	 * la segunda descripci&oacute;n (obligatoria) no se carga.
	 */
	@Test
	public void workOrderTemplateLoadsOneOrderARow() throws Exception {
		String tag = "T" + System.nanoTime();
		assertEquals("", loadWorkOrders(tag, new String[][] { { "Cambio de aceite " + tag, "Bomba" }, { "Limpieza " + tag, "Filtro" } }));
		assertEquals("2", query("SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE DES_TRABAJO LIKE ?", "%" + tag + "%"));
		String log = loadWorkOrders(tag + "B", new String[][] { { "Revision " + tag + "B", "" } });
		assertEquals(log, "0", query("SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE DES_TRABAJO LIKE ?", "%" + tag + "B%"));
	}

	/** MAN-06: una fila con error (un tipo de trabajo que no existe) no deja sin cargar las filas que la siguen en el fichero. */
	@Test
	public void workOrderRowsAfterAFaultyRowAreLoaded() throws Exception {
		String tag = "T" + System.nanoTime();
		loadWorkOrders(tag, new String[][] { { "Revision " + tag + "A", "Bomba", "956902099" }, { "Limpieza " + tag + "B", "Filtro", "" } });
		assertEquals("0", query("SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE DES_TRABAJO LIKE ?", "%" + tag + "A%"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE DES_TRABAJO LIKE ?", "%" + tag + "B%"));
	}

	/**
	 * Da de alta la plantilla (descripciones 1 y 2 en las columnas A y B; el tipo de trabajo en la C si las filas lo traen), escribe el
	 * fichero y ejecuta el batch de carga.
	 */
	private static String loadWorkOrders(String tag, String[][] rows) throws Exception {
		File dir = Files.createTempDirectory("ots").toFile();
		String type = query("SELECT ID_TIPO_PLANTILLA FROM CENBDT_TIPO_PLANTILLA_CARGA WHERE COD_INTERFAZ_UPDATE = 'MAN_CARGA_OT'");
		StringBuilder fields = new StringBuilder();
		for (String[] field : Arrays.copyOf(new String[][] { { "DESCRIPCION_1", "A" }, { "DESCRIPCION_2", "B" }, { "ID_TIPO_TBJO", "C" } }, rows[0].length)) {
			fields.append("<register><id_plantilla_campo>-1</id_plantilla_campo><id_tipo_campo>")
					.append(query("SELECT ID_TIPO_CAMPO FROM CENBDT_TIPO_PLANTILLA_CAMPOS WHERE ID_TIPO_PLANTILLA = ? AND CODIGO = ?", type, field[0]))
					.append("</id_tipo_campo><hoja>Hoja1</hoja><columna>").append(field[1]).append("</columna><activo>1</activo><optimist_lock>1</optimist_lock></register>");
		}
		Element root = post(new CenBdiServlet(), "CenBdiLoadTemplateInsUpService", "<template_data>"
				+ "<id_plantilla_carga>-1</id_plantilla_carga><tipo_plantilla>" + type + "</tipo_plantilla><codigo>" + tag
				+ "</codigo><descripcion>Ordenes de trabajo</descripcion><activo>1</activo><tipo_acceso>D</tipo_acceso>"
				+ "<ruta_acceso>" + dir.getPath() + "</ruta_acceso><nombre_fichero>ordenes.xlsx</nombre_fichero><borrar>0</borrar>"
				+ "<renombrar>1</renombrar><renombrar_error>0</renombrar_error><periodicidad>H</periodicidad><optimist_lock>1</optimist_lock>"
				+ "<convertir_csv>0</convertir_csv><separador_csv>;</separador_csv><concepto>P</concepto></template_data><fields_data>" + fields
				+ "</fields_data>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet sheet = wb.createSheet("Hoja1");
		XSSFRow header = sheet.createRow(0);
		header.createCell(0).setCellValue("Descripcion 1");
		header.createCell(1).setCellValue("Descripcion 2");
		for (int i = 0; i < rows.length; i++) {
			XSSFRow row = sheet.createRow(i + 1);
			row.createCell(0).setCellValue(rows[i][0]);
			row.createCell(1).setCellValue(rows[i][1]);
			if (rows[i].length > 2 && !rows[i][2].isEmpty())
				row.createCell(2).setCellValue(Double.parseDouble(rows[i][2]));
		}
		try (FileOutputStream out = new FileOutputStream(new File(dir, "ordenes.xlsx"))) {
			wb.write(out);
		}
		// main termina con System.exit: se ejecuta en su propia JVM, sobre la misma base de datos
		Process batch = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Disf.db.dir=" + System.getProperty("isf.db.dir"),
				CenBdiPlantillaCargaBatch.class.getName(), text(root, "id_plantilla_carga")).redirectErrorStream(true).start();
		String log = new String(batch.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(log, 0, batch.waitFor());
		return new File(dir, "READ_ordenes.xlsx").exists() ? "" : log;
	}
}
