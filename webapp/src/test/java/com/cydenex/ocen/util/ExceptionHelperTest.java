/*
 * Checks that convertToCenBusinessRuleException keeps the key as code, the text as both
 * description and message, and the original exception as cause.
 */
package com.cydenex.ocen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.sql.SQLException;

import org.junit.Test;

/**
 * La conversi&oacute;n a excepci&oacute;n de negocio que usa StandardService conserva c&oacute;digo, clave y mensaje.
 */
public class ExceptionHelperTest {

	@Test
	public void convertKeepsCodeKeyAndMessage() {
		SQLException cause = new SQLException("ORA-01403");
		// The numeric -100 is passed but not checked; only the key, the text and the cause are
		// asserted.
		CenBusinessRuleException e = Exception_helper.convertToCenBusinessRuleException(cause, -100, "NoDataFound", "No se han encontrado datos");
		assertEquals("NoDataFound", e.getCode());
		assertEquals("No se han encontrado datos", e.getErrorDescription());
		assertEquals("No se han encontrado datos", e.getMessage());
		assertSame(cause, e.getCause());
	}
}
