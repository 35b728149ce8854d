/*
 * Builds a JEP parser with the standard, OPE and round functions, declares two variables, and
 * evaluates one formula that mixes rounding with a conditional.
 */
package com.cydenex.ocen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.cydenex.ocen.util.evaluator.JEP;
import com.cydenex.ocen.util.evaluator.function.Round;

/**
 * Una f&oacute;rmula con variables y la funci&oacute;n round del evaluador.
 */
public class EvaluatorJEPTest {

	@Test
	public void formulaWithRound() {
		JEP parser = new JEP();
		parser.addStandardFunctions();
		parser.addStandardConstants();
		parser.addOPEFunctions();
		// Undeclared names are not allowed, so both variables are declared before parsing.
		parser.setAllowUndeclared(false);
		parser.addVariableAsObject("x1", new Double(2.5));
		parser.addVariableAsObject("p241", new Double(1.2345));
		parser.addFunction("round", new Round(new CenRqHeaderData()));
		// 2.5 * 1.2345 = 3.08625 rounds to 3.09; x1 > 2 holds, so eval adds 1, giving 4.09.
		parser.parseExpression("round(x1 * p241, 2) + eval(x1 > 2, 1, 0)");
		assertFalse(parser.getErrorInfo(), parser.hasError());
		assertEquals(4.09, parser.getValue(), 1e-9);
	}
}
