/*
 * Runs jobs that depend on database views, a function and the column dictionary, each against rows
 * the test inserts itself. BdiJobRequests.update commits every statement, so inserted rows outlive
 * the test. For that reason each test first deletes anything under its fixed keys. MAN requests go
 * to CenManServlet through post(), and row() checks that the reply has no error and exactly one
 * result row. The pickup-batch test instead stores a workbook in the database, runs the batch
 * directly and checks the result with query().
 */
package com.cydenex.ocen;

import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.domain.CenBdtPickupFileBatch;
import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Trabajos que leen las vistas, funciones y vistas del diccionario de schema/views.sql y functions.sql:
 * una vista de decodificaci&oacute;n (MAN-37), una vista sobre sus tablas (MAN-29), una funci&oacute;n
 * (CENBDT_TRASLATE_VIEWID) y ALL_TAB_COLUMNS (BDI-36, carga de una hoja).
 */
public class SchemaObjectsJobsTest {

	private static Element post(String method, String body) throws Exception {
		// The method attribute is either "execute", with the query named in a method child, or a
		// named service such as CenManPrdSearchAlert whose input is the body.
		return ServletPost.post(new CenManServlet(), "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	private static Element row(Element root) {
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Some methods reply with lower-case row elements and others with upper-case ROW, so both
		// are counted together and exactly one result must appear in either form.
		assertEquals(1, root.getElementsByTagName("row").getLength() + root.getElementsByTagName("ROW").getLength());
		// If both forms were present, the count check above would already have failed, so
		// preferring row only decides which form is returned.
		return (Element) (root.getElementsByTagName("row").getLength() > 0 ? root.getElementsByTagName("row").item(0)
				: root.getElementsByTagName("ROW").item(0));
	}

	/** MAN-37: los documentos de una entidad, con el tipo y el estado descritos por las vistas de CENBDT_TABLA. */
	@Test
	public void documentsOfAnEntityCarryTheirDecodedTypeAndState() throws Exception {
		// Leftovers from an earlier run are deleted first because update commits. The link row in
		// CENBDT_DOC_ENTIDADES_DOCUM is deleted before the document and entity type it refers to
		// by id.
		update("DELETE FROM CENBDT_TABLA WHERE ID_TABLA IN (9220001, 9220002)");
		update("DELETE FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_ENTIDADES_DOCUM = 9220001");
		update("DELETE FROM CENBDT_DOC_TIPO_ENTIDAD WHERE ID_TIPO_ENTIDAD = 9220001");
		update("DELETE FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = 9220001");
		// PL22 is stored under IDTAB TIPO_DOCUM with language ES, and V22 under DG2 with no
		// language. The document below uses both codes, and the reply must decode them to 'Plano'
		// and 'Vigente'.
		update("INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, COD_IDIOMA) VALUES (9220001, 'TIPO_DOCUM', 'PL22', 'Plano', 'ES')");
		update("INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES) VALUES (9220002, 'DG2', 'V22', 'Vigente')");
		update("INSERT INTO CENBDT_DOCUMENTOS (ID_DOCUM, COD_DOCUM, COD_TIPO_DOCUM, COD_ESTADO_DOCUM, TITULO_DOCUM, OPTIMIST_LOCK)"
				+ " VALUES (9220001, 'DOC-22', 'PL22', 'V22', 'Manual', 1)");
		update("INSERT INTO CENBDT_DOC_TIPO_ENTIDAD (ID_TIPO_ENTIDAD, COD_TIPO_ENTIDAD) VALUES (9220001, 'MAN_OT')");
		update("INSERT INTO CENBDT_DOC_ENTIDADES_DOCUM (ID_ENTIDADES_DOCUM, ID_DOCUM, ID_ENTIDAD, ID_TIPO_ENTIDAD, OPTIMIST_LOCK)"
				+ " VALUES (9220001, 9220001, 9220077, 9220001, 1)");
		// The arguments are language ES, entity id 9220077 and entity type MAN_OT, which match the
		// link row inserted above. 9220077 appears only as that link's ID_ENTIDAD.
		Element row = row(post("execute", "<method>CENMAN_DOC_ENTITY_DOCS_ASOC_METHOD</method><ArgumentList><argument value=\"ES\"/>"
				+ "<argument value=\"9220077\"/><argument value=\"MAN_OT\"/></ArgumentList>"));
		assertEquals("DOC-22", row.getAttribute("COD_DOCUM"));
		assertEquals("Plano", row.getAttribute("DESC_TIPO_DOCUM"));
		assertEquals("Vigente", row.getAttribute("DES_ESTADO_DOCUM"));
	}

	/** MAN-29: la b&uacute;squeda de alarmas por par&aacute;metro lee la medida con su ubicaci&oacute;n y su par&aacute;metro (CENBDM_V_MEDIDAS). */
	@Test
	public void alertSearchReadsTheMeasureWithItsLocationAndParameter() throws Exception {
		// Rows are deleted in the reverse order of insertion: alarm history, alarm definition,
		// measure, then the parameter and location the measure refers to.
		update("DELETE FROM CENMAN_PRD_ALARMA_HIS WHERE COD_ALARMA = 9220001");
		update("DELETE FROM CENMAN_PRD_ALARMA_DEF WHERE COD_ALARMA = 9220001");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9220001");
		update("DELETE FROM CENBDM_MEDIDAS_PARAM WHERE COD_PARAM = 9220001");
		update("DELETE FROM CENBDM_UBICACION WHERE ID_UBICACION = 9220001");
		update("INSERT INTO CENBDM_UBICACION (ID_UBICACION, COD_TIPO_UBICACION, COD_UBICACION, DES_UBICACION) VALUES (9220001, 6, '9220001', 'Bomba 22')");
		update("INSERT INTO CENBDM_MEDIDAS_PARAM (COD_PARAM, DES_PARAM) VALUES (9220001, 'Temperatura 22')");
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, ID_UBICACION, COD_PARAM) VALUES (9220001, 'Medida 22', 9220001, 9220001)");
		update("INSERT INTO CENMAN_PRD_ALARMA_DEF (COD_ALARMA, COD_MEDIDA, TEXTO_ALARMA) VALUES (9220001, 9220001, 'Alarma 22')");
		update("INSERT INTO CENMAN_PRD_ALARMA_HIS (COD_ALARMA, DETECCION_FECHA, CRITICIDAD, COD_ESTADO, OPTIMIST_LOCK)"
				+ " VALUES (9220001, TIMESTAMP '2026-01-02 03:04:05', 1, 1, 1)");
		// The search gives only parameter 9220001. The reply reaches the location description
		// through the measure's ID_UBICACION and the parameter description through its COD_PARAM.
		Element row = row(post("CenManPrdSearchAlert", "<SearchAlert><Cod_Param>9220001</Cod_Param></SearchAlert>"));
		// This service returns fields as child elements of the row, not as attributes as in the
		// execute replies.
		assertEquals("9220001", row.getElementsByTagName("COD_MEASURE").item(0).getTextContent());
		assertEquals("Bomba 22", row.getElementsByTagName("DESC_INSTRUMENT").item(0).getTextContent());
		assertEquals("Temperatura 22", row.getElementsByTagName("DESC_PARAM").item(0).getTextContent());
	}

	/** MAN (casos de asignaci&oacute;n): un c&oacute;digo vale si CENBDT_TRASLATE_VIEWID lo halla en su tabla de sistema. */
	@Test
	public void assignmentCaseCodeIsCheckedAgainstItsSystemTable() throws Exception {
		update("DELETE FROM CENBDT_TABLA WHERE ID_TABLA = 9220004");
		// The code is stored upper-case, CASO22, under IDTAB M0A.
		update("INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, COD_IDIOMA) VALUES (9220004, 'M0A', 'CASO22', 'Caso 22', 'ES')");
		String method = "<method>CENMAN_EM_BDI_VERIFY_COD_CASO_ASIGNACION</method><ArgumentList><argument value=\"";
		// Lower-case caso22 must count 1 and otro22 must count 0, so the check matches the stored
		// code without regard to case and rejects unknown codes.
		assertEquals("1", row(post("execute", method + "caso22\"/></ArgumentList>")).getAttribute("CONTADOR"));
		assertEquals("0", row(post("execute", method + "otro22\"/></ArgumentList>")).getAttribute("CONTADOR"));
	}

	/** BDI-36: el lote de recogida de ficheros carga una hoja en la tabla que nombra (columnas de ALL_TAB_COLUMNS). */
	@Test
	public void pickupBatchLoadsASheetIntoItsTable() throws Exception {
		update("DELETE FROM CENBDT_BATCH_LIST WHERE ID_BATCH_LIST = 9220001");
		update("DELETE FROM CENBDT_PICKUP_FILE WHERE ID_PICKUP_FILE = 9220001");
		XSSFWorkbook book = new XSSFWorkbook();
		XSSFSheet sheet = book.createSheet("CENBDT_BATCH_LIST");
		// The header row names the columns of the sheet's table. The null cell is written as the
		// number 9220001, so ID_BATCH_LIST gets a numeric cell and the other columns get text.
		String[][] cells = { { "ID_BATCH_LIST", "COMANDO", "DESCRIPCION", "MODULO", "LOG" }, { null, "cmd22", "Lote 22", "BDI", "log22" } };
		for (int r = 0; r < cells.length; r++) {
			XSSFRow row = sheet.createRow(r);
			for (int c = 0; c < cells[r].length; c++) {
				if (cells[r][c] == null) {
					row.createCell(c).setCellValue(9220001);
				}
				else {
					row.createCell(c).setCellValue(cells[r][c]);
				}
			}
		}
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		book.write(file);
		// The workbook bytes are bound to FICHERO, and the file starts in state 'PTE'; the
		// assertions below expect the batch to move it to 'OK'.
		update("INSERT INTO CENBDT_PICKUP_FILE (ID_PICKUP_FILE, CREATE_DATE, ESTADO, NOMBRE, FICHERO, OPTIMIST_LOCK)"
				+ " VALUES (9220001, SYSDATE, 'PTE', 'lote22.xlsx', ?, 1)", file.toByteArray());
		// exit is overridden to do nothing, so whatever the batch does when it finishes with a
		// status is skipped and the test goes on to its assertions. start gets an empty argument
		// array.
		new CenBdtPickupFileBatch() {
			protected void exit(int exitStatus) {
			}
		}.start(new String[0]);
		// An 'OK' state together with the sheet's description, found in the named table under the
		// sheet's id, shows that the file was both read and loaded.
		assertEquals("OK", query("SELECT ESTADO FROM CENBDT_PICKUP_FILE WHERE ID_PICKUP_FILE = 9220001"));
		assertEquals("Lote 22", query("SELECT DESCRIPCION FROM CENBDT_BATCH_LIST WHERE ID_BATCH_LIST = 9220001"));
	}
}
