package com.cydenex.ocen.bdi.bdmef;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiFormuladorAuxServlet;

/**
 * BDI-20: evaluaci&oacute;n de f&oacute;rmulas del formulador (CenBdiFormuladorAux) con sentencias eval.
 */
public class CenBdiBdmefJobsTest {

	/** BDI-20: una f&oacute;rmula cuyo eval no cierra su par&eacute;ntesis se rechaza con un error en lugar de colgar la evaluaci&oacute;n. */
	@Test(timeout = 60000)
	public void formulaWithUnclosedEvalEnds() throws Exception {
		long codFor = 910000000L + System.nanoTime() % 10000000L;
		update("INSERT INTO CENBDT_FOR (COD_FOR, FEC_HOR_ACT, COD_USUARIO_ACT, DES_FOR, FINALIZADA, VALIDADA, COMPROBADA, DES_IDI_SQL,"
				+ " IGNORA_NULOS, OPTIMIST_LOCK) VALUES (?, CURRENT_TIMESTAMP, 'test', 'Eval sin cerrar', 'S', 'S', 'S', ?, 0, 1)",
				codFor, "p7 * 2 + eval(p7 > 1, 1, 0");
		Element root = post(new CenBdiFormuladorAuxServlet(), "CenBdiFormuladorAux", "<Global><formulas><formula><cod_for>" + codFor
				+ "</cod_for><order>1</order><date_formula>2026-12-15 10:00:00</date_formula></formula></formulas><context><measures>"
				+ "<measure><cod_measure>7</cod_measure><date_measure>2026-12-15 10:00:00</date_measure><value>2.26</value></measure>"
				+ "</measures></context></Global>");
		assertEquals("-100", root.getAttribute("errorcode"));
	}
}
