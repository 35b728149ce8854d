package com.cydenex.ocen.interfaces;

import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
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
}
