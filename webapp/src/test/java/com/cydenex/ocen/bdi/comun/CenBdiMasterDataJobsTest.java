/*
 * Exercises the master-data services of CenBdiServlet end to end. Each test posts an XML body
 * through BdiJobRequests.post and requires an empty errorcode attribute, using
 * extendederrormessage as the failure text. It then reads any generated key from the reply with
 * text and confirms the stored rows with query. Names and codes are derived from System.nanoTime
 * so that repeated runs against the same database do not collide with rows left by earlier runs.
 */
package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * BDI-32: datos maestros (magnitudes) dados de alta por CenBdiServlet.
 */
public class CenBdiMasterDataJobsTest {

	/**
	 * Posts the same magnitude twice. The first insert must store both the name and its language
	 * row. The second body differs only in letter case, yet must be refused with errorcode -1 and
	 * "Exists magnitude", so the duplicate check is expected to ignore case.
	 */
	@Test
	public void magnitudeIsInsertedOnceByName() throws Exception {
		String name = "Magnitud " + System.nanoTime();
		String body = "<cenbdt_magnitude><multiidioma><des_magnitude>" + name + "</des_magnitude>"
				+ "<description>Magnitud de prueba</description><cod_idioma>es</cod_idioma></multiidioma></cenbdt_magnitude>";
		Element root = post(new CenBdiServlet(), "CenBdiInsertMagnitude", body);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The generated key comes back as element text in the reply, not as an attribute, and is
		// parsed to Long so the query binds it as a number.
		String code = text(root, "cod_magnitud");
		assertEquals(name, query("SELECT DES_MAGNITUD FROM CENBDT_MAGNITUD WHERE COD_MAGNITUD = ?", Long.valueOf(code)));
		assertEquals("es", query("SELECT COD_IDIOMA FROM CENBDT_MAGNITUD_IDIOMA WHERE COD_MAGNITUD = ?", Long.valueOf(code)));

		Element again = post(new CenBdiServlet(), "CenBdiInsertMagnitude", body.replace(name, name.toUpperCase()));
		assertEquals("-1", again.getAttribute("errorcode"));
		assertEquals("Exists magnitude", again.getAttribute("errormessage"));
	}

	/** A contractor without delegations is renamed by CenBdiUpdateContractor. */
	@Test
	public void contractorWithoutDelegationsIsUpdated() throws Exception {
		// Taking the value modulo one billion keeps the code below ten digits while still varying
		// per run. The row is seeded with OPTIMIST_LOCK 1, and the update body sends that same
		// optimist_lock value back.
		long code = System.nanoTime() % 1000000000L;
		update("INSERT INTO CENBDT_CONTRATA_EMPRESA (COD_CONTRATA, EMP_DES_CONTRATA, EMP_CIF, OPTIMIST_LOCK) VALUES (?, ?, ?, 1)",
				code, "Contrata " + code, "C" + code);
		Element root = post(new CenBdiServlet(), "CenBdiUpdateContractor", "<cenbdt_contrata_empresa><cod_contrata>" + code
				+ "</cod_contrata><optimist_lock>1</optimist_lock><emp_des_contrata>Nueva " + code + "</emp_des_contrata><emp_cif>C"
				+ code + "</emp_cif><flag_proveedor>0</flag_proveedor><divisa>EUR</divisa></cenbdt_contrata_empresa>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("Nueva " + code, query("SELECT EMP_DES_CONTRATA FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA = ?", code));
	}

	/**
	 * Hangs the new unit under the lowest existing magnitude code, so at least one CENBDT_MAGNITUD
	 * row must exist. It then checks that arv_unidad from the multiidioma block lands in
	 * CENBDT_UNIDAD.ARV_UNIDAD.
	 */
	@Test
	public void unitKeepsItsAbbreviation() throws Exception {
		String name = "Unidad " + System.nanoTime();
		Element root = post(new CenBdiServlet(), "CenBdiInsertUnit", "<cenbdt_unit>"
				+ "<cod_magnitud>" + query("SELECT MIN(COD_MAGNITUD) FROM CENBDT_MAGNITUD") + "</cod_magnitud><sistema>1</sistema>"
				+ "<cte_valor_sum>0</cte_valor_sum><cte_valor_mult>1</cte_valor_mult>"
				+ "<multiidioma><des_unidad>" + name + "</des_unidad><descripcion>Unidad de prueba</descripcion>"
				+ "<arv_unidad>up</arv_unidad><cod_idioma>es</cod_idioma></multiidioma></cenbdt_unit>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("up", query("SELECT ARV_UNIDAD FROM CENBDT_UNIDAD WHERE COD_UNIDAD = ?", Long.valueOf(text(root, "cod_unidad"))));
	}
}
