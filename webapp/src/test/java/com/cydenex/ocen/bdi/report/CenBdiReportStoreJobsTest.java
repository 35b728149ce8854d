package com.cydenex.ocen.bdi.report;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.CenBdiServlet;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiDocumServlet;
import com.cydenex.ocen.bdi.report.domain.CenBdiGenReportDaemonThread;
import com.cydenex.ocen.bdi.report.helper.CenBdiExcelBean;

import isf.util.timer.IWorkManager;
import isf.util.timer.WorkManagerHelper;

/**
 * BDI-28: informes generados y almacenados: listado (CENBDT_INF_GET_STORED_REPORTS_BY_CREATE_METHOD) y borrado de un informe almacenado (CenBdiReportStoreDelete) y
 * generaci&oacute;n por el demonio de varias peticiones en cola a la vez.
 */
public class CenBdiReportStoreJobsTest {

	/** Opciones de env&iacute;o por correo con almacenamiento; %d es el modo de env&iacute;o (1 online, 2 batch). */
	private static final String MAIL = "<detailMail><envioCorreo>1</envioCorreo><modoEnvio>%d</modoEnvio><almacenarFichero>1</almacenarFichero>"
			+ "<optimist_lock>1</optimist_lock></detailMail>";

	@Test
	public void storedReportIsDeleted() throws Exception {
		long id = 990028000L + System.nanoTime() % 100000;
		update("INSERT INTO CENBDT_INFORME_ALMACENADO (ID_INFORME_ALMACENADO, COD_INFORME_PLANTILLA, ACTIVO, CREATE_DATE, PANEL, NOMBRE_FICHERO, FICHERO,"
				+ " VERSION, OPTIMIST_LOCK) VALUES (?, ?, 1, CURRENT_TIMESTAMP, 'P1', 'informe.xlsx', ?, 1, 1)", id, id, new byte[] { 1, 2, 3 });
		StringBuilder args = new StringBuilder();
		for (String arg : new String[] { "" + id, "2000-01-01 00:00:00", "2100-01-01 00:00:00", "0", "0", "P%", "-1", "-1" })
			args.append("<argument value=\"" + arg + "\"/>");
		Element list = post(new CenBdiServlet(), "execute", "<method>CENBDT_INF_GET_STORED_REPORTS_BY_CREATE_METHOD</method><ArgumentList>" + args
				+ "</ArgumentList>");
		assertEquals("1", ((Element) list.getElementsByTagName("row").item(0)).getAttribute("ADJUNTO"));
		Element root = post(new CenBdiServlet(), "CenBdiReportStoreDelete", "<id_informe_almacenado>" + id + "</id_informe_almacenado>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", text(root, "resultado"));
		assertNull(query("SELECT ID_INFORME_ALMACENADO FROM CENBDT_INFORME_ALMACENADO WHERE ID_INFORME_ALMACENADO = ?", id));
	}

	/** Peticiones de dos informes en cola a la vez: cada una se genera con su plantilla (la que no tiene hoja de configuraci&oacute;n acaba con el error 2). */
	@Test
	public void queuedRequestsRunTogetherEachGenerateTheirOwnTemplate() throws Exception {
		String good = template(true, null), broken = template(false, null);
		List<String> desc = runQueued(good, broken, good, broken, good);
		for (int i = 0; i < desc.size(); i++) {
			assertEquals("request " + i + ": " + desc.get(i), i % 2 != 0, "NOK: 2".equals(desc.get(i)));
		}
	}

	/**
	 * Plantilla sin clase (toma la clase Excel por defecto) con env&iacute;o batch por correo (modo 2) y almacenamiento, su destinatario
	 * puesto por el servicio, en cola con otras dos: pasa por la conversi&oacute;n, llega al correo con su destinatario (el
	 * hist&oacute;rico de env&iacute;o del informe almacenado lo lista) y se almacena; el correo falla (no hay servidor SMTP en
	 * la prueba) y la petici&oacute;n queda en NOK con ese error.
	 */
	@Test
	public void queuedTemplateWithDeliveryIsGeneratedAndStored() throws Exception {
		String delivery = template(true, String.format(MAIL, 2)), good = template(true, null);
		destinatary(delivery);
		assertEquals("NOK: com.cydenex.ocen.util.CenBusinessRuleException[_eventAction=-100, _code=errSmtpServer, _errorDescription=Error en el"
				+ " servidor de correo. Couldn't", runQueued(delivery, good, good).get(0));
		assertEquals("plantilla.xlsx", query("SELECT NOMBRE_FICHERO FROM CENBDT_INFORME_ALMACENADO WHERE COD_INFORME_PLANTILLA = ?", Long.valueOf(delivery)));
		assertEquals("planta@example.org", query("SELECT E.CORREO FROM CENBDT_INF_HIST_CONFIG C, CENBDT_INF_HIST_ENVIO E"
				+ " WHERE C.COD_INFORME_PLANTILLA = ? AND E.ID_HIST_ENVIO = C.ID_HIST_ENVIO", Long.valueOf(delivery)));
	}

	/** Pone en cola una petici&oacute;n por plantilla y, como el demonio, las genera todas a la vez (un hilo por petici&oacute;n); da el DESC_ERROR de cada una. */
	private static List<String> runQueued(String... templates) throws Exception {
		IWorkManager workManager = WorkManagerHelper.getWorkManagerFactory().getWorkManager(CenBdiShared.getDaemonReportWorkManager());
		List<String> ids = new ArrayList<String>();
		List<Object> works = new ArrayList<Object>();
		for (String template : templates) {
			Element root = post(new CenBdiServlet(), "CenBdiGenBatchReport", "<data><id>" + template + "</id><correo>informes@example.org</correo></data>");
			assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
			ids.add(text(root, "id"));
		}
		for (int i = 0; i < ids.size(); i++) {
			CenBdiExcelBean bean = new CenBdiExcelBean();
			bean.setId(ids.get(i));
			works.add(workManager.schedule(new CenBdiGenReportDaemonThread(bean, i + 1)));
		}
		assertTrue(workManager.waitForAll(works, 120000));
		List<String> desc = new ArrayList<String>();
		for (String id : ids) {
			desc.add(query("SELECT DESC_ERROR FROM CENBDT_INF_PLAN_BATCH WHERE ID_INF_PLAN_BATCH = ?", Long.valueOf(id)));
		}
		return desc;
	}

	/**
	 * Documento de plantilla (con o sin hoja de configuraci&oacute;n) y su informe, por los servicios de documentos e informes; con
	 * opciones de env&iacute;o (detailMail) el informe no tiene clase y se almacena.
	 */
	private static String template(boolean withConfiguration, String mail) throws Exception {
		Element root = post(new CenBdiDocumServlet(), "CenBdiExternalDocument", "<documentos><header><id_docum>0</id_docum>"
				+ "<optimist_lock>1</optimist_lock><cod_docum>INF" + System.nanoTime() % 1000000000L + "</cod_docum>"
				+ "<cod_tipo_docum>PLANO</cod_tipo_docum><titulo_docum>Plantilla</titulo_docum><version_docum>1</version_docum>"
				+ "<nodo>1</nodo><cod_estado_docum>VIG</cod_estado_docum><doc_flag>false</doc_flag></header></documentos>"
				+ "<clavesGlobal/><usuarios/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String docum = text(root, "id_docum");
		XSSFWorkbook wb = new XSSFWorkbook();
		if (withConfiguration) {
			wb.createSheet("Configuraci\u00f3n").createRow(0).createCell(0).setCellValue("Tipo");
		}
		wb.createSheet("Datos").createRow(0).createCell(0).setCellValue("Datos");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		wb.write(bytes);
		// el fichero, como lo sube DocumFileWriteServlet
		update("UPDATE CENBDT_DOCUMENTOS SET DOC_BYTES = ?, DOC_FLAG = 1, NOMBRE_FICHERO = 'plantilla.xlsx' WHERE ID_DOCUM = ?",
				bytes.toByteArray(), Long.valueOf(docum));
		return saveReport("-1", docum, mail);
	}

	/**
	 * Alta (id -1) o modificaci&oacute;n del informe de la plantilla docum por CenBdiReportInsertUpdate; con opciones de env&iacute;o
	 * (detailMail) el informe no tiene clase y se almacena. Da el id del informe.
	 */
	private static String saveReport(String id, String docum, String mail) throws Exception {
		Element root = post(new CenBdiServlet(), "CenBdiReportInsertUpdate", "<Global><Detail><id_informe_plantilla>" + id + "</id_informe_plantilla>"
				+ "<descripcion>Informe " + docum + "</descripcion><plantilla>" + docum + "</plantilla><nodo>1</nodo>"
				+ "<tipo_informe>XLSX</tipo_informe><clase_informe>" + (mail == null ? "GEN" : "") + "</clase_informe><modulo>BDI</modulo>"
				+ "<optimist_lock>1</optimist_lock><activo>1</activo><almacenar>" + (mail == null ? 0 : 1) + "</almacenar><envio_content>0</envio_content>"
				+ "</Detail><criteriaList/>" + (mail == null ? "" : mail) + "</Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		return text(root, "id_informe_plantilla");
	}

	/** Pone el destinatario planta@example.org al informe por CenBdiUpdateSismiDestinataryService. */
	private static void destinatary(String report) throws Exception {
		Element root = post(new CenBdiServlet(), "CenBdiUpdateSismiDestinataryService", "<Data><cod_informe_plantilla>" + report
				+ "</cod_informe_plantilla></Data><destinatary_mail><destinatary><email>planta@example.org</email></destinatary></destinatary_mail>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	/**
	 * Plantilla con env&iacute;o batch (modo 2) y un destinatario dado por su direcci&oacute;n que pasa a env&iacute;o online (modo 1)
	 * por CenBdiReportInsertUpdate: el destinatario pasa a la lista online con su direcci&oacute;n.
	 */
	@Test
	public void recipientAddressIsKeptWhenSendModeChanges() throws Exception {
		String report = template(true, String.format(MAIL, 2));
		destinatary(report);
		String docum = query("SELECT ID_DOCUM FROM CENBDT_INFORME_PLANTILLA WHERE COD_INFORME_PLANTILLA = ?", Long.valueOf(report));
		saveReport(report, docum, String.format(MAIL, 1));
		assertEquals("planta@example.org", query("SELECT CORREO FROM CENBDT_INFORME_CORREO WHERE COD_INFORME_PLANTILLA = ?", Long.valueOf(report)));
	}
}
