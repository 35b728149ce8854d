// Stand-in for the Oracle SQL dialect, the forms other than hierarchical queries (OracleHierarchy has
// those): old outer joins (+), TRUNC of a date to a format, a date minus a date, a date plus or minus days, text
// arithmetic, IN without parentheses, comparison operators written with a space, a column named INTERVAL, a
// table function read as TABLE(CAST(f(...) AS type)), DECODE's type, TO_CHAR's NLS_NUMERIC_CHARACTERS and GROUP BY a
// column that a select item's alias names too, and the name of a ROWNUM column.
// OracleSql.rewrite applies it to each statement before H2 runs it.
package isf.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.text.DecimalFormatSymbols;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.jsqlparser.expression.Alias;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.CastExpression;
import net.sf.jsqlparser.expression.DateTimeLiteralExpression;
import net.sf.jsqlparser.expression.DateValue;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.ExpressionVisitorAdapter;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.JdbcParameter;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.TimeKeyExpression;
import net.sf.jsqlparser.expression.operators.arithmetic.Addition;
import net.sf.jsqlparser.expression.operators.arithmetic.Division;
import net.sf.jsqlparser.expression.operators.arithmetic.Subtraction;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.OldOracleJoinBinaryExpression;
import net.sf.jsqlparser.expression.operators.relational.ParenthesedExpressionList;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.SelectItem;
import net.sf.jsqlparser.statement.select.TableFunction;
import net.sf.jsqlparser.util.TablesNamesFinder;

/**
 * The H2 form of these Oracle forms:
 * <ul>
 * <li>{@code x = t.y(+)} (also {@code ( + )}): {@code FROM … LEFT JOIN t ON} the conditions that carry (+) on t,
 * the other tables of the FROM joined first (CROSS JOIN), the other conditions left in the WHERE;</li>
 * <li>{@code TRUNC(date, fmt)} (the format not a number: {@code 'MM'}, {@code ?}, a column): {@code ORA_TRUNC_DATE(…)},
 * a function of schema/functions.sql;</li>
 * <li>{@code a - b} with b a date ({@code TO_DATE}, {@code SYSDATE}, {@code TRUNC} of a date, a column FEC_… or …_TS, as
 * the schema names its dates, …): the number of days from b to a, as Oracle gives it (H2 gives an interval);</li>
 * <li>{@code d + n}, {@code n + d} and {@code d - n} with d a date (as above, or such a sum) and n a number of days:
 * n as a NUMBER, its divisions by a NUMBER, so that they are exact as in Oracle (H2 divides integers as integers)
 * and H2 adds it to a date (it adds no BIGINT, e.g. ROWNUM);</li>
 * <li>{@code a - b} or {@code a + b} with a and b both texts ({@code TO_CHAR}, {@code SUBSTR}, a literal): both
 * as NUMBER, which Oracle converts them to (H2 does no arithmetic on two texts);</li>
 * <li>{@code x IN 'literal'}, {@code IN ?} and {@code IN t.column} without parentheses: {@code IN (…)};</li>
 * <li>{@code > =} and {@code < =}: {@code >=} and {@code <=}; {@code SELECT UNIQUE}: {@code SELECT DISTINCT};</li>
 * <li>{@code SELECT ROWNUM, …}: {@code SELECT ROWNUM "ROWNUM", …}, the column's name in Oracle (H2 names it ROWNUM());</li>
 * <li>a column named INTERVAL, unqualified: {@code "INTERVAL"} (H2 reads the word as an interval literal);</li>
 * <li>{@code TABLE(CAST(f(args) AS type))} or {@code TABLE(f(args))} as a row source: {@code f(args)}; where the
 * arguments read the enclosing query's row (H2 has no LATERAL) {@code f_ALL()} with the condition {@code ARG = args}
 * in the WHERE: f_ALL, a function of the schema, gives f's rows for every argument, the argument in column ARG;</li>
 * <li>{@code DECODE(e, s1, r1, s2, r2, …)} whose first result is a text and another result is not (their types read
 * from the database over the query block's row sources): that result as a text, {@code CAST(r AS VARCHAR)}, as Oracle
 * gives DECODE the type of its first result (H2 the highest type of all, a number over a text);</li>
 * <li>{@code TO_CHAR(n, fmt, 'NLS_NUMERIC_CHARACTERS = ''dg''')}: {@code TRANSLATE(TO_CHAR(n, fmt), …)} turning the
 * separators H2 writes for D and G (those of the JVM's locale) into d and g (H2 takes no NLS argument);</li>
 * <li>{@code GROUP BY c} with c, unqualified, also the alias of a select item that is not the column c (e.g. {@code
 * MAX(c) AS c}): {@code GROUP BY t.c} over the block's one row source t, the column as Oracle groups by (H2 takes
 * the alias first).</li>
 * </ul>
 * Any other statement, and one the parser cannot read, comes back as it is. The parameters keep their order: where
 * the rewrite moves one, all are numbered ({@code ?1}, {@code ?2}, …), which H2 binds by number.
 */
public final class OracleSqlForms {

	private static final Pattern SPACED_COMPARISON = Pattern.compile("([<>])\\s+=");
	private static final Pattern SELECT_UNIQUE = Pattern.compile("(?i)\\bSELECT\\s+UNIQUE\\b");
	private static final Pattern SELECT_ROWNUM = Pattern.compile("(?i)\\bSELECT\\s+ROWNUM(?=\\s*,)");
	private static final Pattern INTERVAL_COLUMN = Pattern.compile(
			"(?i)(?<![\\w.$#])INTERVAL(?![\\w$#])(?!\\s*[-+]?\\s*')(?!\\s+(?:DAY|HOUR|MINUTE|SECOND|YEAR|MONTH)\\b)");
	private static final Pattern IN_WITHOUT_PARENTHESES = Pattern.compile(
			"(?i)\\bIN\\s+('[^']*'|\\?|[A-Z_][\\w$#]*(?:\\.[A-Z_][\\w$#]*)*)");
	/** Text of the forms that need a parse; a statement holding none is not parsed. */
	private static final Pattern PARSED_FORMS = Pattern.compile("(?i)\\(\\s*\\+\\s*\\)|\\bTRUNC\\s*\\(|\\bTABLE\\s*\\("
			+ "|[-+][\\s(]*(?:TO_DATE|SYSDATE|CURRENT_DATE|ADD_MONTHS|LAST_DAY|NEXT_DAY|TRUNC)\\b|[-+]\\s*(?:\\w+\\.)*(?:FEC_\\w*|\\w+_TS)\\b"
			+ "|\\b(?:SYSDATE|CURRENT_DATE|FEC_\\w*|\\w+_TS)\\s*[-+]|[-+]\\s*(?:TO_CHAR|SUBSTR)\\s*\\(");
	/** Text that has a statement parsed too: a DECODE, TO_CHAR's NLS argument (in a literal), a GROUP BY and its aliases. */
	private static final Pattern DECODE_CALL = Pattern.compile("(?i)\\bDECODE\\s*\\(");
	private static final Pattern NLS_NUMERIC = Pattern.compile("(?i)NLS_NUMERIC_CHARACTERS\\s*=\\s*'{1,2}(.)(.)'");
	private static final Pattern GROUP_BY = Pattern.compile("(?i)\\bGROUP\\s+BY\\b");
	private static final Pattern ALIAS = Pattern.compile("(?i)\\bAS\\s+([A-Z_][\\w$#]*)");
	/** A date function's call and a sum after a parenthesis: with both, a statement is parsed too (TO_DATE(…) + n). */
	private static final Pattern DATE_CALL = Pattern.compile("(?i)\\b(?:TO_DATE|ADD_MONTHS|LAST_DAY|NEXT_DAY)\\s*\\(");
	private static final Pattern SUM_AFTER_PARENTHESIS = Pattern.compile("\\)\\s*[-+]");
	private static final Pattern NUMBERED_PARAMETER = Pattern.compile("\\?(\\d+)");
	private static final Set<String> DATE_FUNCTIONS = new HashSet<String>(
			Arrays.asList("TO_DATE", "ADD_MONTHS", "LAST_DAY", "NEXT_DAY", "ORA_TRUNC_DATE"));
	private static final Set<String> PSEUDO_COLUMNS = new HashSet<String>(
			Arrays.asList("SYSDATE", "SYSTIMESTAMP", "USER", "ROWNUM", "LEVEL"));

	private OracleSqlForms() {
	}

	public static String rewrite(String sql) {
		String strMasked = mask(sql);
		Pattern[] patterns = { SPACED_COMPARISON, SELECT_UNIQUE, SELECT_ROWNUM, INTERVAL_COLUMN, IN_WITHOUT_PARENTHESES };
		String[] replacements = { "$1=", "SELECT DISTINCT", "SELECT ROWNUM \"ROWNUM\"", "\"INTERVAL\"", "IN ($1)" };
		for (int i = 0; i < patterns.length; i++) {
			String strReplaced = replace(sql, strMasked, patterns[i], replacements[i]);
			if (strReplaced != sql) {
				sql = strReplaced;
				strMasked = mask(sql);
			}
		}
		if (!PARSED_FORMS.matcher(strMasked).find()
				&& !(DATE_CALL.matcher(strMasked).find() && SUM_AFTER_PARENTHESIS.matcher(strMasked).find())
				&& !DECODE_CALL.matcher(strMasked).find() && !NLS_NUMERIC.matcher(sql).find() && !groupsByAlias(strMasked))
			return sql;
		try {
			Statement st = CCJSqlParserUtil.parse(sql);
			Walker w = new Walker(true);
			w.getTables(st);
			for (PlainSelect ps : w.selects) {
				w.changed |= tableFunctions(ps);
				w.changed |= outerJoins(ps);
				w.changed |= groupByColumns(ps);
			}
			Connection conn = OracleHierarchy.CONNECTION.get();
			for (int i = 0; conn != null && i < w.decodes.size(); i++)
				w.changed |= decodeType(conn, w.decodeSelects.get(i), w.decodes.get(i));
			if (!w.changed)
				return sql;
			for (JdbcParameter p : w.parameters)
				p.setUseFixedIndex(true);
			String strNumbered = st.toString();
			Matcher m = NUMBERED_PARAMETER.matcher(mask(strNumbered));
			int n = 0;
			boolean bInOrder = true;
			while (m.find())
				bInOrder &= Integer.parseInt(m.group(1)) == ++n;
			if (!bInOrder)
				return strNumbered;
			for (JdbcParameter p : w.parameters)
				p.setUseFixedIndex(false);
			return st.toString();
		} catch (Exception e) {
			// Not read by the parser, or a form this rewrite does not take: H2 gets it as written.
			return sql;
		}
	}

	/**
	 * Replaces the pattern where it matches outside literals, quoted names and comments (strMasked is mask(sql));
	 * the same string where it matches nowhere.
	 */
	private static String replace(String sql, String strMasked, Pattern p, String strReplacement) {
		Matcher m = p.matcher(strMasked);
		StringBuilder sb = new StringBuilder();
		int iLast = 0;
		while (m.find()) {
			sb.append(sql, iLast, m.start());
			sb.append(strReplacement.replace("$1", m.groupCount() > 0 && m.group(1) != null ? sql.substring(m.start(1), m.end(1)) : ""));
			iLast = m.end();
		}
		return iLast == 0 ? sql : sb.append(sql.substring(iLast)).toString();
	}

	/** The text with the inside of literals and quoted names, and comments, blanked (same length). */
	static String mask(String sql) {
		char[] c = sql.toCharArray();
		int i = 0;
		while (i < c.length) {
			char q = c[i];
			if (q == '\'' || q == '"') {
				for (i++; i < c.length && !(c[i] == q && (i + 1 == c.length || c[i + 1] != q)); i++) {
					if (c[i] == q)
						c[i++] = '_';
					c[i] = '_';
				}
				i++;
			} else if (q == '-' && i + 1 < c.length && c[i + 1] == '-') {
				while (i < c.length && c[i] != '\n')
					c[i++] = ' ';
			} else if (q == '/' && i + 1 < c.length && c[i + 1] == '*') {
				int iEnd = sql.indexOf("*/", i + 2);
				iEnd = iEnd < 0 ? c.length : iEnd + 2;
				while (i < iEnd)
					c[i++] = ' ';
			} else
				i++;
		}
		return new String(c);
	}

	/** Every query block, parameter and column of a statement; with bRewrite, rewrites TRUNC and date subtractions. */
	private static final class Walker extends TablesNamesFinder<Void> {
		final boolean bRewrite;
		final List<PlainSelect> selects = new ArrayList<PlainSelect>();
		final List<JdbcParameter> parameters = new ArrayList<JdbcParameter>();
		final List<Column> columns = new ArrayList<Column>();
		/** The DECODEs with two results or more, each with the query block it stands in (null outside one). */
		final List<Function> decodes = new ArrayList<Function>();
		final List<PlainSelect> decodeSelects = new ArrayList<PlainSelect>();
		private final Deque<PlainSelect> open = new ArrayDeque<PlainSelect>();
		boolean changed;

		Walker(boolean bRewrite) {
			this.bRewrite = bRewrite;
		}

		@Override
		public <S> Void visit(PlainSelect ps, S context) {
			selects.add(ps);
			open.push(ps);
			try {
				return super.visit(ps, context);
			} finally {
				open.pop();
			}
		}

		@Override
		public <S> Void visit(JdbcParameter p, S context) {
			parameters.add(p);
			return super.visit(p, context);
		}

		@Override
		public <S> Void visit(Column c, S context) {
			columns.add(c);
			return super.visit(c, context);
		}

		@Override
		public <S> Void visit(Function f, S context) {
			List<?> lst = f.getParameters();
			if (bRewrite && "TRUNC".equalsIgnoreCase(f.getName()) && lst != null && lst.size() == 2
					&& !(lst.get(1) instanceof LongValue || lst.get(1) instanceof DoubleValue)) {
				f.setName("ORA_TRUNC_DATE");
				changed = true;
			}
			if (bRewrite && "DECODE".equalsIgnoreCase(f.getName()) && lst != null && lst.size() >= 4) {
				decodes.add(f);
				decodeSelects.add(open.peek());
			}
			Void v = super.visit(f, context);
			if (bRewrite && "TO_CHAR".equalsIgnoreCase(f.getName()) && lst != null && lst.size() == 3
					&& lst.get(2) instanceof StringValue) {
				Matcher m = NLS_NUMERIC.matcher(((StringValue) lst.get(2)).getValue());
				if (m.find()) {
					DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
					Function toChar = new Function();
					toChar.setName(f.getName());
					toChar.setParameters((Expression) lst.get(0), (Expression) lst.get(1));
					f.setName("TRANSLATE");
					f.setParameters(toChar, text("" + dfs.getDecimalSeparator() + dfs.getGroupingSeparator()),
							text(m.group(1) + m.group(2)));
					changed = true;
				}
			}
			return v;
		}

		@Override
		public <S> Void visit(Subtraction s, S context) {
			if (bRewrite && isDate(s.getRightExpression())) {
				s.setLeftExpression(days(s.getLeftExpression()));
				s.setRightExpression(days(s.getRightExpression()));
				changed = true;
			} else if (bRewrite)
				changed |= dateArithmetic(s) | textArithmetic(s);
			return super.visit(s, context);
		}

		@Override
		public <S> Void visit(Addition a, S context) {
			if (bRewrite)
				changed |= dateArithmetic(a) | textArithmetic(a);
			return super.visit(a, context);
		}
	}

	/** The literal of a text. */
	private static StringValue text(String str) {
		return new StringValue(str.replace("'", "''"));
	}

	/**
	 * Casts to VARCHAR the results of the DECODE that are no text when its first result is one (Oracle's type of it);
	 * the types are those of the results selected over the block's row sources. False where it changes nothing, and
	 * where the database cannot type them (a result reading an enclosing query, a source H2 does not read).
	 */
	private static boolean decodeType(Connection conn, PlainSelect ps, Function f) {
		@SuppressWarnings("unchecked")
		List<Expression> lst = (List<Expression>) f.getParameters();
		List<Integer> results = new ArrayList<Integer>();
		for (int i = 2; i < lst.size(); i += 2)
			results.add(i);
		if (lst.size() % 2 == 0)
			results.add(lst.size() - 1);
		PlainSelect probe = new PlainSelect();
		for (int i : results)
			probe.addSelectItem(lst.get(i));
		if (ps != null && ps.getFromItem() != null) {
			probe.setFromItem(ps.getFromItem());
			probe.setJoins(ps.getJoins());
		}
		probe.setWhere(new EqualsTo(new LongValue(1), new LongValue(0)));
		boolean bChanged = false;
		try {
			PreparedStatement st = conn.prepareStatement(probe.toString());
			try {
				ResultSetMetaData md = st.getMetaData();
				if (!isText(md.getColumnType(1)))
					return false;
				for (int i = 2; i <= results.size(); i++) {
					if (!isText(md.getColumnType(i)) && md.getColumnType(i) != Types.NULL) {
						lst.set(results.get(i - 1), new CastExpression("CAST", lst.get(results.get(i - 1)), "VARCHAR"));
						bChanged = true;
					}
				}
			} finally {
				st.close();
			}
		} catch (Exception e) {
			return false;
		}
		return bChanged;
	}

	private static boolean isText(int iType) {
		return iType == Types.VARCHAR || iType == Types.CHAR || iType == Types.NVARCHAR || iType == Types.NCHAR
				|| iType == Types.LONGVARCHAR || iType == Types.CLOB;
	}

	/** Whether a GROUP BY of the text names a word that an alias (AS word) names too. */
	private static boolean groupsByAlias(String strMasked) {
		Matcher g = GROUP_BY.matcher(strMasked);
		if (!g.find())
			return false;
		Matcher m = ALIAS.matcher(strMasked);
		String strAfter = strMasked.substring(g.start()).toUpperCase();
		while (m.find())
			if (Pattern.compile("\\b" + Pattern.quote(m.group(1).toUpperCase()) + "\\b").matcher(strAfter).find())
				return true;
		return false;
	}

	/**
	 * GROUP BY c, c unqualified and the alias of a select item that is not the column c: c qualified with the block's
	 * one row source (Oracle groups by the column, H2 by the alias). False where it changes nothing.
	 */
	private static boolean groupByColumns(PlainSelect ps) {
		if (ps.getGroupBy() == null || ps.getFromItem() == null || ps.getJoins() != null && !ps.getJoins().isEmpty()
				|| name(ps.getFromItem()) == null)
			return false;
		Set<String> aliases = new HashSet<String>();
		for (SelectItem<?> item : ps.getSelectItems())
			if (item.getAlias() != null && !(item.getExpression() instanceof Column && ((Column) item.getExpression())
					.getColumnName().equalsIgnoreCase(item.getAlias().getName())))
				aliases.add(item.getAlias().getName().toUpperCase());
		boolean bChanged = false;
		for (Object e : ps.getGroupBy().getGroupByExpressionList())
			if (e instanceof Column && ((Column) e).getTable() == null
					&& aliases.contains(((Column) e).getColumnName().toUpperCase())) {
				((Column) e).setTable(new Table(name(ps.getFromItem())));
				bChanged = true;
			}
		return bChanged;
	}

	/**
	 * A date plus or minus a number of days (either side of a sum, the right of a difference): the number as NUMBER. A
	 * parameter or an interval is left as it is (a parameter may be bound to a date).
	 */
	private static boolean dateArithmetic(BinaryExpression b) {
		boolean bLeft = isDate(b.getLeftExpression());
		Expression days = bLeft ? b.getRightExpression() : b.getLeftExpression();
		if (bLeft == isDate(b.getRightExpression()) || days instanceof JdbcParameter
				|| days.toString().matches("(?is).*\\bINTERVAL\\b.*"))
			return false;
		if (bLeft)
			b.setRightExpression(number(b.getRightExpression(), true));
		else
			b.setLeftExpression(number(b.getLeftExpression(), true));
		return true;
	}

	/** Two texts added or subtracted: both as NUMBER, as Oracle converts them. */
	private static boolean textArithmetic(BinaryExpression b) {
		if (!isText(b.getLeftExpression()) || !isText(b.getRightExpression()))
			return false;
		b.setLeftExpression(number(b.getLeftExpression(), false));
		b.setRightExpression(number(b.getRightExpression(), false));
		return true;
	}

	/** CAST(e AS NUMBER); with bExact, each division in e by a NUMBER first, so that it divides as Oracle does. */
	private static Expression number(Expression e, boolean bExact) {
		if (bExact)
			e.accept(new ExpressionVisitorAdapter<Void>() {
				@Override
				public <S> Void visit(Division d, S context) {
					d.setRightExpression(new CastExpression("CAST", d.getRightExpression(), "NUMBER"));
					return super.visit(d, context);
				}
			}, null);
		return new CastExpression("CAST", e, "NUMBER");
	}

	/** Whether Oracle types the expression as a text that arithmetic converts (TO_CHAR, SUBSTR, a literal). */
	private static boolean isText(Expression e) {
		if (e instanceof Parenthesis)
			return isText(((Parenthesis) e).getExpression());
		if (e instanceof ParenthesedExpressionList && ((ParenthesedExpressionList<?>) e).size() == 1)
			return isText(((ParenthesedExpressionList<?>) e).get(0));
		return e instanceof StringValue || e instanceof Function
				&& Arrays.asList("TO_CHAR", "SUBSTR").contains(((Function) e).getName().toUpperCase());
	}

	/** Whether Oracle types the expression as a date (an operand of a date subtraction or sum). */
	private static boolean isDate(Expression e) {
		if (e instanceof Addition)
			return isDate(((Addition) e).getLeftExpression()) != isDate(((Addition) e).getRightExpression());
		if (e instanceof Subtraction)
			return isDate(((Subtraction) e).getLeftExpression()) && !isDate(((Subtraction) e).getRightExpression());
		if (e instanceof Parenthesis)
			return isDate(((Parenthesis) e).getExpression());
		if (e instanceof ParenthesedExpressionList && ((ParenthesedExpressionList<?>) e).size() == 1)
			return isDate(((ParenthesedExpressionList<?>) e).get(0));
		if (e instanceof Column) {
			// The schema's date columns are named FEC_... or ..._TS.
			String strName = ((Column) e).getColumnName().toUpperCase();
			return ((Column) e).getTable() == null && strName.equals("SYSDATE") || strName.startsWith("FEC_")
					|| strName.endsWith("_TS");
		}
		if (e instanceof TimeKeyExpression)
			return "CURRENT_DATE".equalsIgnoreCase(((TimeKeyExpression) e).getStringValue());
		if (e instanceof DateValue)
			return true;
		if (e instanceof DateTimeLiteralExpression)
			return ((DateTimeLiteralExpression) e).getType() == DateTimeLiteralExpression.DateTime.DATE;
		if (!(e instanceof Function))
			return false;
		String strName = ((Function) e).getName().toUpperCase();
		List<?> lst = ((Function) e).getParameters();
		if (DATE_FUNCTIONS.contains(strName))
			return true;
		if (lst == null || lst.isEmpty())
			return false;
		if (strName.equals("TRUNC") || strName.equals("ROUND"))
			return lst.size() == 2 && lst.get(1) instanceof StringValue || isDate((Expression) lst.get(0));
		return (strName.equals("NVL") || strName.equals("COALESCE")) && isDate((Expression) lst.get(0));
	}

	/** The days from an origin to the date e, so that days(a) - days(b) is a - b in days. */
	private static Expression days(Expression e) {
		Function f = new Function();
		f.setName("DATEDIFF");
		f.setParameters(new Column("SECOND"),
				new DateTimeLiteralExpression().withType(DateTimeLiteralExpression.DateTime.TIMESTAMP)
						.withValue("'2000-01-01 00:00:00'"), e);
		Division d = new Division();
		d.setLeftExpression(f);
		d.setRightExpression(new DoubleValue("86400E0"));
		return d;
	}

	private static boolean tableFunctions(PlainSelect ps) {
		boolean bChanged = false;
		FromItem item = tableFunction(ps, ps.getFromItem(), null);
		if (item != ps.getFromItem()) {
			ps.setFromItem(item);
			bChanged = true;
		}
		if (ps.getJoins() != null) {
			for (Join j : ps.getJoins()) {
				item = tableFunction(ps, j.getRightItem(), j);
				if (item != j.getRightItem()) {
					j.setRightItem(item);
					bChanged = true;
				}
			}
		}
		return bChanged;
	}

	/** The H2 form of TABLE(CAST(f(args) AS type)) or TABLE(f(args)); any other item as it is. */
	private static FromItem tableFunction(PlainSelect ps, FromItem item, Join join) {
		if (!(item instanceof TableFunction) || !"TABLE".equalsIgnoreCase(((TableFunction) item).getFunction().getName()))
			return item;
		TableFunction tf = (TableFunction) item;
		List<?> lst = tf.getFunction().getParameters();
		Object arg = lst != null && lst.size() == 1 ? lst.get(0) : null;
		if (arg instanceof CastExpression)
			arg = ((CastExpression) arg).getLeftExpression();
		if (!(arg instanceof Function))
			return item;
		Function f = (Function) arg;
		ExpressionList<?> args = f.getParameters();
		if (args == null || args.size() != 1 || !readsOuterRow(args.get(0)))
			return new TableFunction(f).withAlias(tf.getAlias());
		Alias alias = tf.getAlias() != null ? tf.getAlias() : new Alias("ORA_ROWS", false);
		Function all = new Function();
		all.setName(f.getName() + "_ALL");
		all.setParameters(new ExpressionList<Expression>());
		EqualsTo cond = new EqualsTo(new Column(new Table(alias.getName()), "ARG"), args.get(0));
		if (join == null || join.isSimple() || join.isInnerJoin())
			ps.setWhere(and(cond, ps.getWhere()));
		else
			join.setOnExpressions(Arrays.<Expression>asList(and(cond, join.getOnExpression())));
		return new TableFunction(all).withAlias(alias);
	}

	/** Whether the expression names a column of a row outside it (of the query it stands in). */
	private static boolean readsOuterRow(Expression e) {
		Walker w = new Walker(false);
		w.getTables(e);
		Set<String> names = new HashSet<String>();
		for (PlainSelect ps : w.selects)
			for (FromItem item : items(ps))
				names.add(name(item));
		for (Column c : w.columns) {
			String strTable = c.getTable() == null ? null : c.getTable().getName();
			if (strTable == null ? w.selects.isEmpty() && !PSEUDO_COLUMNS.contains(c.getColumnName().toUpperCase())
					: !names.contains(strTable.toUpperCase()))
				return true;
		}
		return false;
	}

	private static Expression and(Expression a, Expression b) {
		if (b == null)
			return a;
		return new AndExpression(a, b instanceof OrExpression ? new ParenthesedExpressionList<Expression>(b) : b);
	}

	private static List<FromItem> items(PlainSelect ps) {
		List<FromItem> lst = new ArrayList<FromItem>();
		if (ps.getFromItem() != null)
			lst.add(ps.getFromItem());
		if (ps.getJoins() != null)
			for (Join j : ps.getJoins())
				lst.add(j.getRightItem());
		return lst;
	}

	private static String name(FromItem item) {
		if (item.getAlias() != null)
			return item.getAlias().getName().toUpperCase();
		return item instanceof Table ? ((Table) item).getName().toUpperCase() : null;
	}

	/**
	 * The columns of an expression, those of its subqueries left out; with bMarked only those marked (+) (on the column,
	 * or on the side of a comparison), the marks then dropped if bClear.
	 */
	private static List<Column> columns(Expression e, final boolean bMarked, final boolean bClear) {
		final List<Column> lst = new ArrayList<Column>();
		e.accept(new ExpressionVisitorAdapter<Void>() {
			@Override
			public <S> Void visit(Column c, S context) {
				if (!bMarked || c.getOldOracleJoinSyntax() != 0)
					lst.add(c);
				if (bClear)
					c.setOldOracleJoinSyntax(0);
				return null;
			}

			@Override
			protected <S> Void visitBinaryExpression(BinaryExpression b, S context) {
				int iMark = b instanceof OldOracleJoinBinaryExpression
						? ((OldOracleJoinBinaryExpression) b).getOldOracleJoinSyntax() : 0;
				if (bMarked && iMark != 0) {
					// Printed after the right operand for ORACLE_JOIN_LEFT, after the left one for ORACLE_JOIN_RIGHT.
					lst.addAll(columns(iMark == OldOracleJoinBinaryExpression.ORACLE_JOIN_LEFT ? b.getRightExpression()
							: b.getLeftExpression(), false, false));
					if (bClear)
						((OldOracleJoinBinaryExpression) b).setOldOracleJoinSyntax(0);
				}
				return super.visitBinaryExpression(b, context);
			}
		}, null);
		return lst;
	}

	/** The conditions joined by AND, through parentheses that hold a (+). */
	private static void conjuncts(Expression e, List<Expression> out) {
		Expression inner = e instanceof Parenthesis ? ((Parenthesis) e).getExpression()
				: e instanceof ParenthesedExpressionList && ((ParenthesedExpressionList<?>) e).size() == 1
						? ((ParenthesedExpressionList<?>) e).get(0) : null;
		if (e instanceof AndExpression) {
			conjuncts(((AndExpression) e).getLeftExpression(), out);
			conjuncts(((AndExpression) e).getRightExpression(), out);
		} else if (inner instanceof AndExpression && !columns(inner, true, false).isEmpty())
			conjuncts(inner, out);
		else
			out.add(e);
	}

	/** Rewrites the query block's (+) joins; false if it has none. */
	private static boolean outerJoins(PlainSelect ps) {
		if (ps.getWhere() == null || columns(ps.getWhere(), true, false).isEmpty())
			return false;
		List<FromItem> items = items(ps);
		List<String> names = new ArrayList<String>();
		for (FromItem item : items)
			names.add(name(item));
		if (ps.getJoins() != null)
			for (Join j : ps.getJoins())
				if (!j.isSimple())
					throw new IllegalArgumentException("(+) beside a JOIN");
		List<Expression> conds = new ArrayList<Expression>();
		conjuncts(ps.getWhere(), conds);
		Map<Integer, List<Expression>> on = new LinkedHashMap<Integer, List<Expression>>();
		List<Expression> rest = new ArrayList<Expression>();
		for (Expression cond : conds) {
			Set<Integer> optional = new HashSet<Integer>();
			for (Column c : columns(cond, true, true))
				optional.add(c.getTable() == null ? unqualified(names, cond, conds) : index(names, c));
			if (optional.isEmpty())
				rest.add(cond);
			else if (optional.size() == 1 && !optional.contains(-1)) {
				Integer i = optional.iterator().next();
				if (!on.containsKey(i))
					on.put(i, new ArrayList<Expression>());
				on.get(i).add(cond);
			} else
				throw new IllegalArgumentException("(+) on no single table of the FROM: " + cond);
		}
		Set<Integer> placed = new HashSet<Integer>();
		List<Join> joins = new ArrayList<Join>();
		FromItem first = null;
		for (int i = 0; i < items.size(); i++) {
			if (on.containsKey(i))
				continue;
			placed.add(i);
			if (first == null)
				first = items.get(i);
			else {
				Join j = new Join();
				j.setCross(true);
				j.setRightItem(items.get(i));
				joins.add(j);
			}
		}
		while (!on.isEmpty()) {
			Integer next = null;
			for (Map.Entry<Integer, List<Expression>> en : on.entrySet()) {
				Set<Integer> needed = new HashSet<Integer>();
				for (Expression cond : en.getValue())
					for (Column c : columns(cond, false, false))
						if (index(names, c) >= 0)
							needed.add(index(names, c));
				needed.remove(en.getKey());
				if (placed.containsAll(needed)) {
					next = en.getKey();
					break;
				}
			}
			if (first == null) {
				// Every table marked (+): Oracle has none to join them to and reads the conditions as they are.
				rest = conds;
				break;
			}
			if (next == null)
				throw new IllegalArgumentException("(+) joins in a circle");
			Expression cond = null;
			for (Expression c : on.remove(next))
				cond = cond == null ? c : new AndExpression(cond, c);
			Join j = new Join();
			j.setLeft(true);
			j.setRightItem(items.get(next));
			j.setOnExpressions(Arrays.<Expression>asList(cond));
			joins.add(j);
			placed.add(next);
		}
		Expression where = null;
		for (Expression c : rest)
			where = where == null ? c : new AndExpression(where, c);
		if (first != null) {
			ps.setFromItem(first);
			ps.setJoins(joins.isEmpty() ? null : joins);
		}
		ps.setWhere(where);
		return true;
	}

	/**
	 * Position in the FROM of the table of a column marked (+) with no table name: the only table, else the only one
	 * the condition does not name, else the only one of those that no condition names; -1 if none of these.
	 */
	private static int unqualified(List<String> names, Expression cond, List<Expression> conds) {
		if (names.size() == 1)
			return 0;
		Set<Integer> candidates = new HashSet<Integer>();
		for (int i = 0; i < names.size(); i++)
			candidates.add(i);
		for (Column c : columns(cond, false, false))
			candidates.remove(index(names, c));
		if (candidates.size() > 1)
			for (Expression other : conds)
				for (Column c : columns(other, false, false))
					candidates.remove(index(names, c));
		return candidates.size() == 1 ? candidates.iterator().next() : -1;
	}

	/** Position in the FROM of the column's table; -1 if it names none of them. */
	private static int index(List<String> names, Column c) {
		String strTable = c.getTable() == null ? null : c.getTable().getName();
		return strTable == null ? -1 : names.indexOf(strTable.toUpperCase());
	}
}
