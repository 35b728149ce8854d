// Stand-in for Oracle's hierarchical queries (START WITH / CONNECT BY), which H2 lacks: see OracleSql.
package isf.db;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.sf.jsqlparser.expression.ConnectByPriorOperator;
import net.sf.jsqlparser.expression.ConnectByRootOperator;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.OracleHierarchicalExpression;
import net.sf.jsqlparser.expression.operators.relational.SupportsOldOracleJoinSyntax;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectItem;

/**
 * Rewrites each query block holding CONNECT BY into a recursive common table expression, in
 * Oracle's order: the block's FROM rows, then START WITH and CONNECT BY over them, then the block's
 * WHERE on the rows of the hierarchy. The block
 * <pre>SELECT items FROM f a WHERE w START WITH s CONNECT BY PRIOR x = y</pre>
 * becomes
 * <pre>SELECT items FROM (WITH RECURSIVE Q(cols, CBY_LEVEL, CBY_PATH) AS (
 *   SELECT a.cols, 1, path FROM f a WHERE s
 *   UNION ALL SELECT a.cols, CBY_PRIOR.CBY_LEVEL + 1, path FROM f a JOIN Q CBY_PRIOR ON CBY_PRIOR.x = a.y)
 *   SELECT * FROM Q ORDER BY CBY_PATH) a WHERE w</pre>
 * (cols: the columns of f, read from the database; CBY_PATH keeps Oracle's depth-first order). LEVEL
 * becomes a.CBY_LEVEL and CONNECT_BY_ROOT e a column the hierarchy carries from its first row. A
 * START WITH naming columns of an enclosing query (which a recursive query cannot see) is applied,
 * on the values of the first row, in the block's WHERE. The parameters are numbered (?1, ?2, ...)
 * in their order in the original text, so they keep their values wherever they land.
 */
final class OracleHierarchy {

	/** The H2 connection whose schema gives the columns of a hierarchy's rows. */
	static final ThreadLocal<Connection> CONNECTION = new ThreadLocal<Connection>();

	private static final Pattern CONNECT_BY = Pattern.compile("\\bCONNECT\\s+BY\\b", Pattern.CASE_INSENSITIVE);
	private static final String PRIOR = "CBY_PRIOR";

	private interface Fn {
		Object apply(Object o) throws Exception;
	}

	private OracleHierarchy() {
	}

	static String rewrite(String sql) {
		Connection conn = CONNECTION.get();
		if (conn == null || !CONNECT_BY.matcher(sql).find())
			return sql;
		try {
			Statement st = CCJSqlParserUtil.parse(numberParameters(sql));
			final List<PlainSelect> lst = new ArrayList<PlainSelect>();
			map(st, new Fn() {
				public Object apply(Object o) {
					if (o instanceof PlainSelect && ((PlainSelect) o).getOracleHierarchical() != null)
						lst.add((PlainSelect) o);
					return o;
				}
			}, true);
			if (lst.isEmpty())
				return sql;
			Map<String, String> ctes = new HashMap<String, String>();
			for (int i = 0; i < lst.size(); i++)
				rewrite(conn, lst.get(i), i + 1, ctes);
			return st.toString();
		} catch (Exception e) {
			return sql;
		}
	}

	/** The text with each ? (outside literals, quoted names and comments) written ?1, ?2, ... */
	static String numberParameters(String sql) {
		StringBuilder sb = new StringBuilder(sql.length() + 16);
		int n = 0;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			int end = i;
			if (c == '\'' || c == '"') {
				end = sql.indexOf(c, i + 1);
				while (end > 0 && end + 1 < sql.length() && sql.charAt(end + 1) == c)
					end = sql.indexOf(c, end + 2);
			} else if (sql.startsWith("--", i))
				end = sql.indexOf('\n', i);
			else if (sql.startsWith("/*", i))
				end = sql.indexOf("*/", i + 2) + 1;
			if (end < 0)
				end = sql.length() - 1;
			sb.append(sql, i, end + 1);
			if (c == '?' && (i + 1 == sql.length() || !Character.isDigit(sql.charAt(i + 1))))
				sb.append(++n);
			i = end;
		}
		return sb.toString();
	}

	private static void rewrite(Connection conn, final PlainSelect ps, int n, final Map<String, String> ctes) throws Exception {
		if (ps.getJoins() != null && !ps.getJoins().isEmpty())
			return; // only a single row source is rewritten
		FromItem from = ps.getFromItem();
		if (from.getAlias() == null) {
			if (from instanceof Table)
				from.setAlias(new net.sf.jsqlparser.expression.Alias(((Table) from).getName()));
			else
				from.setAlias(new net.sf.jsqlparser.expression.Alias("CBY_T" + n));
		}
		final String a = from.getAlias().getName();
		final List<String> cols = columns(conn, from);
		OracleHierarchicalExpression h = ps.getOracleHierarchical();
		final String q = "CBY_Q" + n;
		final List<String> roots = new ArrayList<String>();
		final List<String> priors = new ArrayList<String>();

		// LEVEL and CONNECT_BY_ROOT in the block itself
		Fn level = new Fn() {
			public Object apply(Object o) throws Exception {
				if (o instanceof Column && isLevel((Column) o))
					return new Column(new Table(a), "CBY_LEVEL");
				if (o instanceof ConnectByRootOperator) {
					roots.add(((ConnectByRootOperator) o).getColumn().toString());
					return new Column(new Table(a), "CBY_R" + roots.size());
				}
				if (o instanceof ConnectByPriorOperator) {
					priors.add(((ConnectByPriorOperator) o).getColumn().toString());
					return new Column(new Table(a), "CBY_P" + priors.size());
				}
				return o;
			}
		};
		ps.setSelectItems(expandAll(ps.getSelectItems(), a, cols));
		map(ps.getSelectItems(), level, true);
		ps.setWhere((Expression) map(ps.getWhere(), level, true));
		map(ps.getGroupBy(), level, true);
		ps.setHaving((Expression) map(ps.getHaving(), level, true));
		map(ps.getOrderByElements(), level, true);

		// START WITH: in the first rows, or, naming an enclosing query, in the block's WHERE
		Expression start = h.getStartExpression();
		boolean bAnchored = false;
		if (start != null) {
			final boolean[] outer = { false };
			map(start, new Fn() {
				public Object apply(Object o) {
					if (o instanceof Column && !isOwn((Column) o, a, cols) && !isLevel((Column) o))
						outer[0] = true;
					return o;
				}
			}, false);
			if (!outer[0])
				bAnchored = true;
			else {
				start = (Expression) map(start, new Fn() {
					public Object apply(Object o) {
						if (o instanceof Column && isOwn((Column) o, a, cols)) {
							roots.add(a + "." + ((Column) o).getColumnName());
							return new Column(new Table(a), "CBY_R" + roots.size());
						}
						return o;
					}
				}, false);
				ps.setWhere(ps.getWhere() == null ? start
						: CCJSqlParserUtil.parseCondExpression("(" + start + ") AND (" + ps.getWhere() + ")"));
			}
		}

		// CONNECT BY: PRIOR names the parent row (CBY_PRIOR), the rest the child row (a)
		Expression connect = (Expression) map(h.getConnectExpression(), new Fn() {
			public Object apply(Object o) throws Exception {
				if (o instanceof Column && isLevel((Column) o))
					return CCJSqlParserUtil.parseExpression("(" + PRIOR + ".CBY_LEVEL + 1)");
				if (o instanceof Column && ((Column) o).getTable() == null && isOwn((Column) o, a, cols))
					((Column) o).setTable(new Table(a));
				if (o instanceof ConnectByPriorOperator)
					return prior(((ConnectByPriorOperator) o).getColumn(), a, cols);
				if (o instanceof SupportsOldOracleJoinSyntax && o instanceof net.sf.jsqlparser.expression.BinaryExpression) {
					net.sf.jsqlparser.expression.BinaryExpression b = (net.sf.jsqlparser.expression.BinaryExpression) o;
					int nPrior = ((SupportsOldOracleJoinSyntax) o).getOraclePriorPosition();
					if (nPrior == SupportsOldOracleJoinSyntax.ORACLE_PRIOR_START)
						b.setLeftExpression(prior(b.getLeftExpression(), a, cols));
					else if (nPrior == SupportsOldOracleJoinSyntax.ORACLE_PRIOR_END)
						b.setRightExpression(prior(b.getRightExpression(), a, cols));
					((SupportsOldOracleJoinSyntax) o).setOraclePriorPosition(SupportsOldOracleJoinSyntax.NO_ORACLE_PRIOR);
				}
				return o;
			}
		}, false);

		// a hierarchy inside this one's rows or conditions is defined beside it (H2 reads no WITH
		// RECURSIVE inside another's definition)
		final Set<String> setInner = new LinkedHashSet<String>();
		Fn hoist = new Fn() {
			public Object apply(Object o) {
				if (o instanceof Select && ((Select) o).getWithItemsList() != null) {
					List<String> lstNames = new ArrayList<String>();
					for (Object w : ((Select) o).getWithItemsList())
						lstNames.add(((net.sf.jsqlparser.statement.select.WithItem<?>) w).getAliasName());
					if (ctes.keySet().containsAll(lstNames)) {
						setInner.addAll(lstNames);
						((Select) o).setWithItemsList(null);
					}
				}
				return o;
			}
		};
		map(from, hoist, true);
		map(connect, hoist, true);
		if (bAnchored)
			map(start, hoist, true);
		String strAnchorWhere = bAnchored ? " WHERE " + start : "";

		StringBuilder sbCols = new StringBuilder();
		StringBuilder sbAnchor = new StringBuilder();
		StringBuilder sbStep = new StringBuilder();
		for (String c : cols) {
			sbCols.append(quote(c)).append(", ");
			sbAnchor.append(a).append('.').append(quote(c)).append(", ");
		}
		sbStep.append(sbAnchor);
		sbCols.append("CBY_LEVEL, CBY_PATH");
		String strNumber = "LPAD(ROW_NUMBER() OVER (), 10, '0')";
		sbAnchor.append("1, CAST(").append(strNumber).append(" AS VARCHAR)");
		sbStep.append(PRIOR).append(".CBY_LEVEL + 1, ").append(PRIOR).append(".CBY_PATH || ").append(strNumber);
		for (int i = 1; i <= roots.size(); i++) {
			sbCols.append(", CBY_R").append(i);
			sbAnchor.append(", ").append(roots.get(i - 1));
			sbStep.append(", ").append(PRIOR).append(".CBY_R").append(i);
		}
		for (int i = 1; i <= priors.size(); i++) {
			String strPrior = prior(CCJSqlParserUtil.parseExpression(priors.get(i - 1)), a, cols).toString();
			sbCols.append(", CBY_P").append(i);
			sbAnchor.append(", CASE WHEN 1 = 0 THEN ").append(strPrior.replace(PRIOR + ".", a + ".")).append(" END");
			sbStep.append(", ").append(strPrior);
		}
		String strFrom = from.toString();
		String strCte = q + "(" + sbCols + ") AS (SELECT " + sbAnchor + " FROM " + strFrom + strAnchorWhere
				+ " UNION ALL SELECT " + sbStep + " FROM " + strFrom + " JOIN " + q + " " + PRIOR + " ON " + connect + ")";
		ctes.put(q, strCte);
		StringBuilder sbWith = new StringBuilder();
		for (String strName : setInner)
			sbWith.append(ctes.get(strName)).append(", ");
		String strSql = "SELECT * FROM (WITH RECURSIVE " + sbWith + strCte + " SELECT * FROM " + q
				+ " ORDER BY CBY_PATH) " + a;
		ps.setFromItem(((PlainSelect) CCJSqlParserUtil.parse(strSql)).getFromItem());
		ps.setOracleHierarchical(null);
	}

	/** The expression with the row's own columns naming the parent row. */
	private static Expression prior(Expression e, final String a, final List<String> cols) throws Exception {
		return (Expression) map(e, new Fn() {
			public Object apply(Object o) {
				if (o instanceof Column && (isOwn((Column) o, a, cols) || a.equalsIgnoreCase(((Column) o).getTableName())))
					((Column) o).setTable(new Table(PRIOR));
				return o;
			}
		}, false);
	}

	/** The columns of the row source, as H2 names them. */
	private static List<String> columns(Connection conn, FromItem from) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SELECT * FROM " + from + " WHERE 1=0");
		try {
			ResultSetMetaData md = ps.getMetaData();
			List<String> lst = new ArrayList<String>();
			for (int i = 1; i <= md.getColumnCount(); i++)
				lst.add(md.getColumnLabel(i));
			return lst;
		} finally {
			ps.close();
		}
	}

	/** * and a.* written as the columns of the row source (the hierarchy adds its own). */
	private static List<SelectItem<?>> expandAll(List<SelectItem<?>> items, String a, List<String> cols) {
		List<SelectItem<?>> lst = new ArrayList<SelectItem<?>>();
		for (SelectItem<?> item : items) {
			Expression e = item.getExpression();
			if (e instanceof AllColumns && (!(e instanceof AllTableColumns)
					|| a.equalsIgnoreCase(((AllTableColumns) e).getTable().getName()))) {
				for (String c : cols)
					lst.add(SelectItem.from(new Column(new Table(a), quote(c))));
			} else
				lst.add(item);
		}
		return lst;
	}

	private static boolean isLevel(Column c) {
		return c.getTable() == null && "LEVEL".equalsIgnoreCase(c.getColumnName());
	}

	private static boolean isOwn(Column c, String a, List<String> cols) {
		if (c.getTable() != null && c.getTable().getName() != null)
			return a.equalsIgnoreCase(c.getTable().getName());
		String strName = c.getColumnName();
		if (strName.startsWith("\""))
			return cols.contains(strName.substring(1, strName.length() - 1));
		return cols.contains(strName.toUpperCase());
	}

	private static String quote(String strName) {
		return strName.startsWith("\"") ? strName : "\"" + strName + "\"";
	}

	/**
	 * Applies fn to every node of the parse tree below o, children first, putting what fn returns
	 * in the node's place; into nested queries only if bSelects.
	 */
	private static Object map(Object o, Fn fn, boolean bSelects) throws Exception {
		return map(o, fn, bSelects, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()), true);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object map(Object o, Fn fn, boolean bSelects, Set<Object> seen, boolean bTop) throws Exception {
		if (o instanceof List) {
			List l = (List) o;
			for (int i = 0; i < l.size(); i++) {
				Object c = map(l.get(i), fn, bSelects, seen, false);
				if (c != l.get(i))
					l.set(i, c);
			}
			return o;
		}
		if (o == null || o instanceof Enum || !o.getClass().getName().startsWith("net.sf.jsqlparser.")
				|| o.getClass().getName().startsWith("net.sf.jsqlparser.parser.") || !seen.add(o))
			return o;
		if (!bSelects && !bTop && o instanceof Select)
			return o;
		for (Class<?> k = o.getClass(); k != Object.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive())
					continue;
				f.setAccessible(true);
				Object v = f.get(o);
				Object c = map(v, fn, bSelects, seen, false);
				if (c != v)
					f.set(o, c);
			}
		}
		return fn.apply(o);
	}
}
