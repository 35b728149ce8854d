/*
 * Drives measure jobs end to end through the servlets, each test posting an XML request and then
 * checking the response attributes and the database rows. The tests cover tag creation, emergency
 * mode, refused matrix and group-deletion requests, and the batch acquisition of readings. For
 * acquisition, a file interface is registered first, then measures with a tag and an acquisition
 * point on that interface, then a readings file is written, and only then is the batch run. Random
 * suffixes from System.nanoTime keep codes apart between runs.
 */
package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsAcquisitionBatch;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * Trabajos de medidas de 001_bdi servidos por CenBdiBdmServlet: alta de tags (BDI-10) y modo de emergencia de
 * una medida (BDI-13); la consulta de la matriz de medidas (BDI-12) rechaza un panel sin configurar.
 */
public class CenBdiBdmJobsTest {

	@Test
	public void newTagIsStored() throws Exception {
		String value = "TAG" + System.nanoTime();
		// Id_Tag 0 asks for a new tag; the response carries the id the service assigned, which the
		// next assertion reads back.
		Element root = post(new CenBdiBdmServlet(), "CenBdmUpdateTags", "<Main_Update_Tag_Det><Update_Tag_Det><Id_Tag>0</Id_Tag>"
				+ "<Optimist_Lock>0</Optimist_Lock><Code_Tag_Type>PI</Code_Tag_Type><Des_Tag>Tag de prueba</Des_Tag>"
				+ "<Valor_Tag>" + value + "</Valor_Tag></Update_Tag_Det></Main_Update_Tag_Det>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The stored COD_TAG_MEDIDA must equal the Valor_Tag sent, looked up by the id returned in
		// the response.
		assertEquals(value, query("SELECT COD_TAG_MEDIDA FROM CENBDM_TAG WHERE ID_TAG = ?", Long.valueOf(text(root, "Id_Tag"))));
	}

	@Test
	public void measureIsSwitchedToEmergencyMode() throws Exception {
		// The remainder varies the code within a block of 1000 from 990013000, so a nanoTime
		// ending in 4567 gives 990013567.
		long measure = 990013000L + System.nanoTime() % 1000;
		// The measure starts with F_EMERGENCIA 0, so a stored 1 afterwards can only come from the
		// request.
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, F_EMERGENCIA, OPTIMIST_LOCK) VALUES (?, 0, 1)", measure);
		Element root = post(new CenBdiBdmServlet(), "CenBdmEmergencyManagement", "<measuresList><measure><cod_med>" + measure
				+ "</cod_med><f_emergencia>true</f_emergencia></measure></measuresList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The boolean true sent in f_emergencia is expected to be stored as the numeric flag 1.
		assertEquals("1", query("SELECT F_EMERGENCIA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ?", measure));
	}

	@Test
	public void matrixQueryOfAPanelNotConfiguredIsRefused() throws Exception {
		// The nanoTime suffix makes a panel name that no configuration can hold, so the service
		// must take its not-configured branch.
		Element root = post(new CenBdiBdmServlet(), "CenBdmMeaMatrixDataQuery", "<Filter><panel>NO-SUCH-PANEL-" + System.nanoTime()
				+ "</panel><node>1</node><date>2024-01-01 00:00:00</date><table><table_name>T1</table_name></table></Filter>");
		assertEquals("100", root.getAttribute("errorcode"));
		// The message, not only the code, is checked, so that any other failure reported as error
		// 100 does not pass.
		assertTrue(root.getAttribute("errormessage"), root.getAttribute("errormessage").contains("not config panel"));
	}

	@Test
	public void deletingAGroupCodeWithAnUnderscoreLeavesOtherGroups() throws Exception {
		long id = 990020000L + System.nanoTime() % 100000;
		// The stored code is GRPX followed by the id, while the request at the next line names
		// GRP_ followed by the id; the two differ only in the character where the request has an
		// underscore.
		update("INSERT INTO CENBDM_GRUPOS_MEDIDAS (ID_GRUPO, COD_GRUPO, DES_GRUPO, NODO_APLICACION, OPTIMIST_LOCK) VALUES (?, ?, 'Grupo', 1, 1)",
				id, "GRPX" + id);
		Element root = post(new CenBdiBdmServlet(), "CenBdmDeleteGroupMeasures", "<Delete_Group><Cod_Group>GRP_" + id + "</Cod_Group></Delete_Group>");
		assertEquals("100", root.getAttribute("errorcode"));
		// After the refused deletion, the group inserted above must still be there, one row under
		// its id.
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDM_GRUPOS_MEDIDAS WHERE ID_GRUPO = ?", id));
	}

	/** Alta de una interfaz batch diaria de fichero (CenBdiUpdateInterface) que lee l&iacute;neas TAGNAME;FECHA;VALOR de la carpeta. */
	private static Element newFileInterface(String code, File folder) {
		// The checked exception is rethrown unchecked so the helper can be used directly as an
		// expression in the tests.
		try {
			// Interface_Id 0 registers a new interface. Its Path is the folder passed in and its
			// File_Name is lecturas. The three CMP_VTA fields, in order 1 to 3, with the SEP_VTA
			// ';' describe the TAGNAME;FECHA;VALOR lines the tests write. Periode 4 is the value
			// the tests later filter on and pass to the batch.
			return post(new CenBdiServlet(), "CenBdiUpdateInterface", "<Interface><Interface_Id>0</Interface_Id><Optimist_Lock>0</Optimist_Lock>"
					+ "<Interface_Cod>" + code + "</Interface_Cod><Interface_Mod_Id>0</Interface_Mod_Id><Interface_Class_Id>4</Interface_Class_Id>"
					+ "<Periode_Num>1</Periode_Num><Periode>4</Periode><Active>S</Active><LogActive>N</LogActive><Batch>S</Batch><Online>N</Online>"
					+ "<Directo>N</Directo><Formato_Fecha>yyyy-MM-dd HH:mm:ss</Formato_Fecha><Separador_Decimales>.</Separador_Decimales><flg_conv_fec_ret>0</flg_conv_fec_ret></Interface>"
					+ "<Servlet><empty>0</empty></Servlet><View><empty>0</empty></View><Oplink><empty>0</empty></Oplink><File><empty>1</empty>"
					+ "<Interface_Id>0</Interface_Id><Access_Type>1</Access_Type><Path>" + folder + "</Path><File_Name>lecturas</File_Name>"
					+ "<Field_Out>0</Field_Out><Field_Separator_Out>0</Field_Separator_Out><Field_Length_Out>0</Field_Length_Out>"
					+ "<Delete_File>0</Delete_File><Rename_File>0</Rename_File></File><OutputFile><empty>0</empty></OutputFile>"
					+ "<HTTP><empty>0</empty></HTTP><WEBSERVICE><empty>0</empty></WEBSERVICE><Format>"
					+ "<Fields><Data>TAGNAME</Data><Id_Data>0</Id_Data><Order>1</Order><Type>CMP_VTA</Type></Fields>"
					+ "<Fields><Data>FECHA</Data><Id_Data>0</Id_Data><Order>2</Order><Type>CMP_VTA</Type></Fields>"
					+ "<Fields><Data>VALOR</Data><Id_Data>0</Id_Data><Order>3</Order><Type>CMP_VTA</Type></Fields>"
					+ "<Fields><Data>;</Data><Id_Data>0</Id_Data><Order>1</Order><Type>SEP_VTA</Type></Fields></Format>"
					+ "<Modules><Destine_Module>BDM</Destine_Module><Source_Module>BDI</Source_Module><Id_Module>0</Id_Module></Modules>");
		}
		catch (Exception e) {
			// Callers see any failure of the post as an IllegalStateException wrapping the
			// original cause.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * BDI-14: un usuario da de alta una interfaz batch de adquisici&oacute;n y dos medidas con su tag y punto de
	 * adquisici&oacute;n en ella; el lote de adquisici&oacute;n lee y graba sus dos lecturas. Un segundo alta con el mismo
	 * c&oacute;digo se rechaza.
	 */
	@Test
	public void acquisitionBatchReadsTheMeasuresOfANewInterface() throws Exception {
		long n = System.nanoTime() % 100000;
		String code = "LECT" + n;
		// An absolute folder under target, suffixed with n, gives each run its own directory for
		// the readings file.
		File folder = new File("target/bdi14-" + n).getAbsoluteFile();
		folder.mkdirs();
		Element root = newFileInterface(code, folder);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Besides an empty error code, the registration answers with a value element holding true.
		assertEquals("true", text(root, "value"));
		// The lookup filters on PERIOD_RECUP = 4, matching the Periode 4 sent at registration.
		String idInterface = query("SELECT ID_INTERFASE FROM CENBDT_INTERFASE WHERE COD_INTERFASE = ? AND PERIOD_RECUP = 4", code);
		StringBuilder lines = new StringBuilder();
		for (int i = 1; i <= 2; i++) {
			// Each measure code is built from n and i, so with n = 12345 the codes are 991523451
			// and 991523452; the assertions after the batch rebuild them the same way.
			long measure = 991400000L + n * 10 + i;
			update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, COD_TIPO_VALOR, GESTION_CALENDARIO, F_EMERGENCIA, OPTIMIST_LOCK)"
					+ " VALUES (?, 'Lectura', 4, 1, 'N', 0, 1)", measure);
			Element tag = post(new CenBdiBdmServlet(), "CenBdmUpdateTags", "<Main_Update_Tag_Det><Update_Tag_Det><Id_Tag>0</Id_Tag>"
					+ "<Optimist_Lock>0</Optimist_Lock><Code_Tag_Type>PI</Code_Tag_Type><Des_Tag>Tag</Des_Tag><Valor_Tag>T" + measure
					+ "</Valor_Tag></Update_Tag_Det></Main_Update_Tag_Det>");
			// Each acquisition point ties the measure to the tag just created, through the id the
			// tag response returned, and to the new interface by idInterface.
			Element point = post(new CenBdiBdmServlet(), "CenBdiUpdateAcqPoints", "<Md_Update_P_A_Det><Update_P_A_Det><Measurement_Code>"
					+ measure + "</Measurement_Code><Tag_Id>" + text(tag, "Id_Tag") + "</Tag_Id><Tag_value>T" + measure + "</Tag_value>"
					+ "<Tag_Ini_Date>2024-01-01</Tag_Ini_Date><Interface_Id>" + idInterface + "</Interface_Id><Factor>1</Factor><Activate>S</Activate>"
					+ "<Record>S</Record><Optimist_Lock>0</Optimist_Lock><offset_anios>0</offset_anios><offset_meses>0</offset_meses>"
					+ "<offset_dias>0</offset_dias><offset_horas>0</offset_horas><offset_mins>0</offset_mins><offset_segs>0</offset_segs>"
					+ "</Update_P_A_Det></Md_Update_P_A_Det>");
			assertEquals(point.getAttribute("extendederrormessage"), "", point.getAttribute("errorcode"));
			// Each line is tag;date;value, with value i*10 + 0.5, so the file holds 10.5 for the
			// first measure and 20.5 for the second.
			lines.append("T").append(measure).append(";2024-03-01 00:00:00;").append(i * 10 + 0.5).append("\n");
		}
		// The file is written only after both points exist and before the batch runs, so the batch
		// finds the readings already in place.
		Files.write(new File(folder, "lecturas.txt").toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));
		// The batch runs for 2024-03-02, the day after the readings, with the period list holding
		// only "4", the period of the new interface.
		new CenBdiMeasureReadingsAcquisitionBatch("2024-03-02:00:00:00", new ArrayList<>(Collections.singletonList("4"))).run();
		assertEquals("10.5", query("SELECT VALOR FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = ?", 991400000L + n * 10 + 1));
		assertEquals("20.5", query("SELECT VALOR FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = ?", 991400000L + n * 10 + 2));

		// Registering the same interface code a second time must be refused with error -100.
		root = newFileInterface(code, folder);
		assertEquals("-100", root.getAttribute("errorcode"));
	}
	/**
	 * BDI-14 en una medida con calendario e &iacute;ndices: la lectura nueva se enlaza con la siguiente que ya estaba
	 * en CENBDM_MEDICION_C.
	 */
	@Test
	public void acquiredCalendarReadingIsLinkedToTheNextOne() throws Exception {
		long n = System.nanoTime() % 100000;
		File folder = new File("target/bdi14c-" + n).getAbsoluteFile();
		folder.mkdirs();
		// An empty error code is the only check that the interface was registered before its id is
		// looked up.
		assertEquals("", newFileInterface("LECC" + n, folder).getAttribute("errorcode"));
		String idInterface = query("SELECT ID_INTERFASE FROM CENBDT_INTERFASE WHERE COD_INTERFASE = ?", "LECC" + n);
		long measure = 991500000L + n;
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, COD_TIPO_VALOR, GESTION_CALENDARIO, F_EMERGENCIA, OPTIMIST_LOCK,"
				+ " F_INDEX_ANT, F_INDEX_POST, COD_PART_AGR) VALUES (?, 'Lectura', 4, 1, 'S', 0, 1, 'S', 'S', 1)", measure);
		// This reading, dated 2024-03-05, comes after the one the batch will acquire for
		// 2024-03-01. Its INDICE_BASE is -measure, a value the later assertions can recognise.
		update("INSERT INTO CENBDM_MEDICION_C (COD_PART_MES_AGR, COD_MEDIDA, FECHA, CALEN_DESP, VALOR, INDICE_BASE, OPTIMIST_LOCK)"
				+ " VALUES (20240301, ?, TIMESTAMP '2024-03-05 00:00:00', 0, 1, ?, 1)", measure, -measure);
		Element tag = post(new CenBdiBdmServlet(), "CenBdmUpdateTags", "<Main_Update_Tag_Det><Update_Tag_Det><Id_Tag>0</Id_Tag>"
				+ "<Optimist_Lock>0</Optimist_Lock><Code_Tag_Type>PI</Code_Tag_Type><Des_Tag>Tag</Des_Tag><Valor_Tag>C" + measure
				+ "</Valor_Tag></Update_Tag_Det></Main_Update_Tag_Det>");
		String pointXml = "<Md_Update_P_A_Det><Update_P_A_Det><Measurement_Code>"
				+ measure + "</Measurement_Code><Tag_Id>" + text(tag, "Id_Tag") + "</Tag_Id><Tag_value>C" + measure + "</Tag_value>"
				+ "<Tag_Ini_Date>2024-01-01</Tag_Ini_Date><Interface_Id>" + idInterface + "</Interface_Id><Factor>1</Factor><Activate>S</Activate>"
				+ "<Record>S</Record><Optimist_Lock>0</Optimist_Lock><offset_anios>0</offset_anios><offset_meses>0</offset_meses>"
				+ "<offset_dias>0</offset_dias><offset_horas>0</offset_horas><offset_mins>0</offset_mins><offset_segs>0</offset_segs>"
				+ "</Update_P_A_Det></Md_Update_P_A_Det>";
		// The point XML is kept, because the same body, with Optimist_Lock 0, is posted again at
		// the end.
		Element point = post(new CenBdiBdmServlet(), "CenBdiUpdateAcqPoints", pointXml);
		assertEquals(point.getAttribute("extendederrormessage"), "", point.getAttribute("errorcode"));
		Files.write(new File(folder, "lecturas.txt").toPath(), ("C" + measure + ";2024-03-01 00:00:00;10.5\n").getBytes(StandardCharsets.UTF_8));
		new CenBdiMeasureReadingsAcquisitionBatch("2024-03-02:00:00:00", new ArrayList<>(Collections.singletonList("4"))).run();
		// The acquired reading, with value 10.5, must point forward to the base index -measure of
		// the later reading.
		assertEquals(String.valueOf(-measure), query("SELECT INDICE_POSTERIOR FROM CENBDM_MEDICION_C WHERE COD_MEDIDA = ? AND VALOR = 10.5", measure));
		// The link goes both ways: the later reading, with value 1, must hold the new reading's
		// base index as its INDICE_ANTERIOR.
		assertEquals(query("SELECT INDICE_BASE FROM CENBDM_MEDICION_C WHERE COD_MEDIDA = ? AND VALOR = 10.5", measure),
				query("SELECT INDICE_ANTERIOR FROM CENBDM_MEDICION_C WHERE COD_MEDIDA = ? AND VALOR = 1", measure));
		// Guardar otra vez el punto con el bloqueo ya gastado no pisa el punto guardado.
		assertEquals("-100", post(new CenBdiBdmServlet(), "CenBdiUpdateAcqPoints", pointXml).getAttribute("errorcode"));
	}
}
