package com.cydenex.ocen.util.evaluator.function;

import java.math.BigDecimal;
import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.PostfixMathCommand;

import com.cydenex.ocen.util.CenRqHeaderData;

/**
 * Redondeo: round(valor) al entero m&aacute;s pr&oacute;ximo, round(valor, decimales) al n&uacute;mero de
 * decimales dado (la mitad se redondea hacia arriba). Un valor nulo (infinito) sigue nulo.
 */
public class Round extends PostfixMathCommand {

	public Round(CenRqHeaderData header) {
		numberOfParameters = -1;
		_header = header;
	}

	public boolean checkNumberOfParameters(int n) {
		return n == 1 || n == 2;
	}

	public void run(Stack stack) throws ParseException {
		checkStack(stack);
		Object[] args = FunctionHelper.popArguments(stack, numberOfParameters == -1 ? curNumberOfParameters : numberOfParameters);
		double value = FunctionHelper.toDouble(args[0]);
		int decimals = args.length > 1 ? (int) FunctionHelper.toDouble(args[1]) : 0;
		if (Double.isInfinite(value) || Double.isNaN(value)) {
			stack.push(new Double(value));
			return;
		}
		BigDecimal rounded = new BigDecimal(Double.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP);
		stack.push(new Double(rounded.doubleValue()));
	}

	private final CenRqHeaderData _header;
}
