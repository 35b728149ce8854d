package com.cydenex.ocen.util.evaluator.function;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.SymbolTable;
import org.nfunk.jep.function.PostfixMathCommand;

import com.cydenex.ocen.util.CenRqHeaderData;

/**
 * Interpolaci&oacute;n lineal: interpolation(x, x1, y1, x2, y2, ...) devuelve el valor en x de la
 * poligonal que une los puntos (xi, yi), dados en orden creciente de xi. Fuera del intervalo se
 * prolonga el tramo extremo. Un argumento nulo (infinito) da un resultado nulo.
 */
public class Interpolation extends PostfixMathCommand {

	private static final String _WRONG_PARAMETERS = "InvalidParameters";

	public Interpolation(SymbolTable symbolTable, CenRqHeaderData header) {
		numberOfParameters = -1;
		_symbolTable = symbolTable;
		_header = header;
	}

	public boolean checkNumberOfParameters(int n) {
		return n >= 5 && n % 2 == 1;
	}

	public void run(Stack stack) throws ParseException {
		checkStack(stack);
		Object[] args = FunctionHelper.popArguments(stack, numberOfParameters == -1 ? curNumberOfParameters : numberOfParameters);
		double[] values = new double[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = FunctionHelper.toDouble(args[i]);
			if (FunctionHelper.isNull(args[i])) {
				stack.push(new Double(Double.POSITIVE_INFINITY));
				return;
			}
		}
		int points = (values.length - 1) / 2;
		double x = values[0];
		// tramo que contiene x (o el extremo más próximo)
		int segment = 0;
		while (segment < points - 2 && x > values[1 + 2 * (segment + 1)]) {
			segment++;
		}
		double x1 = values[1 + 2 * segment];
		double y1 = values[2 + 2 * segment];
		double x2 = values[3 + 2 * segment];
		double y2 = values[4 + 2 * segment];
		if (x2 == x1) {
			throw new ParseException(getMessage(_WRONG_PARAMETERS) + " interpolation: x1 = x2 = " + x1);
		}
		stack.push(new Double(y1 + (x - x1) * (y2 - y1) / (x2 - x1)));
	}

	private String getMessage(String key) {
		if (_header != null && _header.getErrBundle() != null && _header.getErrBundle().containsKey(key)) {
			return _header.getErrBundle().getString(key);
		}
		return key;
	}

	private final SymbolTable _symbolTable;
	private final CenRqHeaderData _header;
}
