package com.cydenex.ocen.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;

import com.cydenex.ocen.bdi.BdiJobRequests;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeNotificaBloccoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEGenData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayCheckValueListData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6Data;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidDegeAddNEData;

/**
 * Avisos y comprobaciones recibidos del bus de mensajes sobre la base de datos con la semilla: llegan por su message bean y el
 * EJB a la interfaz que la semilla define, y &eacute;sta hace su trabajo.
 */
public class TibcoNoticeJobsTest {

	private static final String END = "Se destruye el EJB";

	/** INT-02: un aviso de desbloqueo con resultado WRSAP adelanta la fecha del &uacute;ltimo bloqueo a la de la operaci&oacute;n. */
	@Test
	public void unblockNoticeMovesTheLastBlockDate() throws Exception {
		CenTibGeodeNotificaBloccoNEData data = new CenTibGeodeNotificaBloccoNEData();
		data.setIdMsg("MSG-INT02");
		data.setOperazione("SBLOCCO");
		data.setCodExito("WRSAP");
		data.setFecOperacion(new Date());
		TibcoJobsTest.deliver("CenTibcoLibGeodeNotificaBloccoMdb", data, END, null, null);
		assertEquals(new java.sql.Date(System.currentTimeMillis()).toString(),
				BdiJobRequests.query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_last_date_block' AND MODULOS = 'CMB'"));
	}

	/** INT-04: la comprobaci&oacute;n de un informe S6 de un modelo configurado se guarda en un modelo nuevo. */
	@Test
	public void reportS6CheckIsStored() throws Exception {
		BdiJobRequests.update("DELETE FROM CENSAP_MODEL_S6_CHARACT WHERE ID_MODEL IN (SELECT ID_MODEL FROM CENSAP_MODEL_S6 WHERE ID_CONF = 920401)");
		BdiJobRequests.update("DELETE FROM CENSAP_MODEL_S6 WHERE ID_CONF = 920401");
		BdiJobRequests.update("MERGE INTO CENSAP_CONF_S6 (ID_CONF, ID_SECUENCIAL_ELEMENTOS, NAME, DESCRIPTION, TIPO_INFORME, ACTIVE, ACTIVE_PWAY)"
				+ " KEY (ID_CONF) VALUES (920401, 1, 'S6', 'Modelo S6', 1, 1, 1)");
		BdiJobRequests.update("MERGE INTO CENSAP_CONF_S6_CHARACTERISTICS KEY (ID_CHARACTERISTIC) VALUES (920401, 920401, 'C1', '1', 0)");
		CenTibPwayCheckValueListData check = new CenTibPwayCheckValueListData();
		check.setIdCheck("C1");
		check.setCodCheck("S61");
		check.setValueCheck("1");
		check.setCodMeasure(1L);
		CenTibPwayReportS6Data data = new CenTibPwayReportS6Data();
		data.setIdMsg("MSG-INT04");
		data.setDateReport(new Date());
		data.setNameUser("tibco");
		data.setIdModS6(920401L);
		data.setListValueCheck(new ArrayList(java.util.Collections.singletonList(check)));
		String log = TibcoJobsTest.deliver("CenTibcoLibPwayReportS6Mdb", data, END, null, null);
		assertEquals(log, "1", BdiJobRequests.query("SELECT COUNT(*) FROM CENSAP_MODEL_S6 WHERE ID_CONF = 920401"));
	}

	/** INT-05: el aviso del plan diario llega por la interfaz TIBSINT102 a su clase, que lo trata sin error. */
	@Test
	public void dailyPlanNoticeReachesItsInterfaceClass() throws Exception {
		CenTibIppPianoGiornalieroNEGenData plan = new CenTibIppPianoGiornalieroNEGenData();
		plan.setCodCentral("OCEN");
		plan.setTipoComunicacion("G");
		plan.setFechaPlan(new Date());
		plan.setDesExito("OK");
		CenTibIppPianoGiornalieroNEData data = new CenTibIppPianoGiornalieroNEData();
		data.setFecHorAct(new Date());
		data.setDatosGenerales(new ArrayList(java.util.Collections.singletonList(plan)));
		String log = TibcoJobsTest.deliver("CenTibcoLibIppPianoGiornalieroMdb", data, END, null, null);
		assertTrue(log, log.contains("Clase : com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoIppPiano   M"));
		assertTrue(log, log.contains("receivedNoticeIppPianoGiornaliero: El resultado es 0"));
	}

	/** INT-06: el aviso de la orden de SAP PM llega por su message bean a la interfaz TIBSINT126 y su clase. */
	@Test
	public void workOrderNoticeReachesItsInterfaceClass() throws Exception {
		CenTibSapPmOdmPmidDegeAddNEData data = new CenTibSapPmOdmPmidDegeAddNEData();
		data.setIdMsg("MSG-INT06");
		data.setCodOdm("ODM1");
		data.setCodExito("OK");
		String log = TibcoJobsTest.deliver("CenTibcoLibSapPmOdmPmidDegeAddMdb", data, END, null, null);
		assertTrue(log, log.contains("Clase : com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPmOdmPmidDegeAdd   M"));
	}
}
