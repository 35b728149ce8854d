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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.sf.jsqlparser.expression.Alias;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.ConnectByPriorOperator;
import net.sf.jsqlparser.expression.ConnectByRootOperator;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.OracleHierarchicalExpression;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.relational.SupportsOldOracleJoinSyntax;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectItem;
import net.sf.jsqlparser.statement.select.WithItem;

/**
 * Rewrites each query block holding CONNECT BY into a recursive common table expression, in
 * Oracle's order: the block's FROM rows (with the join's conditions), then START WITH and CONNECT BY
 * over them, then the rest of the block's WHERE on the rows of the hierarchy. The block
 * <pre>SELECT items FROM f a WHERE w START WITH s CONNECT BY PRIOR x = y</pre>
 * becomes
 * <pre>SELECT items FROM (WITH RECURSIVE Q(cols, CBY_LEVEL, CBY_PATH) AS (
 *   SELECT a.cols, 1, path FROM f a WHERE s
 *   UNION ALL SELECT a.cols, CBY_PRIOR.CBY_LEVEL + 1, path FROM f a, Q CBY_PRIOR WHERE CBY_PRIOR.x = a.y)
 *   SELECT * FROM Q ORDER BY CBY_PATH) a WHERE w</pre>
 * (cols: the columns of f, read from the database; CBY_PATH keeps Oracle's depth-first order). Over
 * several row sources the hierarchy's columns are named C1_col, C2_col, ... and the block's
 * references to them rewritten. LEVEL becomes a.CBY_LEVEL, CONNECT_BY_ROOT e and PRIOR e columns the
 * hierarchy carries. A START WITH naming columns of an enclosing query (which a recursive query
 * cannot see), also inside its subqueries, is applied, on the values of the first row, in the block's
 * WHERE; a CONNECT BY naming them walks for each value of those columns, the block keeping its row's. The parameters are
 * numbered (?1, ?2, ...) in their order in the original text, so they keep their values wherever
 * they land.
 */
final class OracleHierarchy {

	/** The H2 connection whose schema gives the columns of a hierarchy's rows. */
	static final ThreadLocal<Connection> CONNECTION = new ThreadLocal<Connection>();

	// as Oracle reads them, also right after a number ("= 1CONNECT BY", "> 0START WITH"), which the parser needs apart
	private static final Pattern CONNECT_BY = Pattern.compile("(?<![A-Za-z_$#])CONNECT\\s+BY\\b", Pattern.CASE_INSENSITIVE);
	private static final Pattern NUMBER_CLAUSE = Pattern.compile("(?<![A-Za-z_$#0-9])(\\d+)(?=(?:START\\s+WITH|CONNECT\\s+BY)\\b)",
			Pattern.CASE_INSENSITIVE);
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
		sql = NUMBER_CLAUSE.matcher(sql).replaceAll("$1 ");
		try {
			Statement st = CCJSqlParserUtil.parse(numberParameters(sql));
			final List<PlainSelect> lst = new ArrayList<PlainSelect>();
			final List<PlainSelect> lstAll = new ArrayList<PlainSelect>();
			map(st, new Fn() {
				public Object apply(Object o) {
					if (o instanceof PlainSelect && ((PlainSelect) o).getOracleHierarchical() != null)
						lst.add((PlainSelect) o);
					if (o instanceof PlainSelect)
						lstAll.add((PlainSelect) o);
					return o;
				}
			}, true);
			if (lst.isEmpty())
				return sql;
			Map<String, String> ctes = new HashMap<String, String>();
			for (int i = 0; i < lst.size(); i++)
				rewrite(conn, lst.get(i), i + 1, ctes, lstAll);
			return st.toString();
		} catch (Exception e) {
			return sql;
		}
	}

	/** The text with each ? (outside literals, quoted names and comments) written ?1, ?2, ... */
	static String numberParameters(String sql) {
		String strMasked = OracleSqlForms.mask(sql);
		StringBuilder sb = new StringBuilder(sql.length() + 16);
		int n = 0;
		for (int i = 0; i < sql.length(); i++) {
			sb.append(sql.charAt(i));
			if (strMasked.charAt(i) == '?' && (i + 1 == sql.length() || !Character.isDigit(sql.charAt(i + 1))))
				sb.append(++n);
		}
		return sb.toString();
	}

	private static void rewrite(Connection conn, final PlainSelect ps, int n, final Map<String, String> ctes, List<PlainSelect> lstAll)
			throws Exception {
		// the row sources: FROM and its joins, each with its alias and columns
		final List<FromItem> sources = new ArrayList<FromItem>();
		sources.add(ps.getFromItem());
		if (ps.getJoins() != null)
			for (Join j : ps.getJoins())
				sources.add(j.getRightItem());
		final List<String> aliases = new ArrayList<String>();
		final List<List<String>> cols = new ArrayList<List<String>>();
		for (FromItem from : sources) {
			if (from.getAlias() == null)
				from.setAlias(new Alias(from instanceof Table ? ((Table) from).getName() : "CBY_T" + n + "_" + aliases.size()));
			aliases.add(from.getAlias().getName());
			cols.add(columns(conn, from));
		}
		final boolean bOne = sources.size() == 1;
		// the rows of the hierarchy: one source keeps its alias and column names
		final String a = bOne ? aliases.get(0) : "CBY_H" + n;
		OracleHierarchicalExpression h = ps.getOracleHierarchical();
		final String q = "CBY_Q" + n;
		final List<String> roots = new ArrayList<String>();
		final List<String> priors = new ArrayList<String>();
		final Sources src = new Sources(aliases, cols);

		// a join's conditions (WHERE terms naming two sources) are applied before the hierarchy
		List<Expression> lstJoin = new ArrayList<Expression>();
		if (!bOne && ps.getWhere() != null) {
			List<Expression> lstRest = new ArrayList<Expression>();
			for (Expression e : terms(ps.getWhere()))
				(src.count(e) > 1 ? lstJoin : lstRest).add(e);
			ps.setWhere(and(lstRest));
		}

		// LEVEL, CONNECT_BY_ROOT and PRIOR in the block itself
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
		ps.setSelectItems(expandAll(ps.getSelectItems(), a, src));
		map(ps.getSelectItems(), level, true);
		ps.setWhere((Expression) map(ps.getWhere(), level, true));
		map(ps.getGroupBy(), level, true);
		ps.setHaving((Expression) map(ps.getHaving(), level, true));
		map(ps.getOrderByElements(), level, true);
		if (!bOne) {
			// the sources' columns become the hierarchy's: unqualified ones in the block itself,
			// qualified ones also in its subqueries
			for (final boolean bSelects : new boolean[] { false, true }) {
				Fn ref = new Fn() {
					public Object apply(Object o) {
						if (o instanceof Column && (!bSelects || ((Column) o).getTable() != null) && src.own((Column) o) >= 0)
							return src.ref(a, (Column) o);
						return o;
					}
				};
				map(ps.getSelectItems(), ref, bSelects);
				ps.setWhere((Expression) map(ps.getWhere(), ref, bSelects));
				map(ps.getGroupBy(), ref, bSelects);
				ps.setHaving((Expression) map(ps.getHaving(), ref, bSelects));
				map(ps.getOrderByElements(), ref, bSelects);
			}
		}

		// START WITH: in the first rows, or, naming an enclosing query, in the block's WHERE
		Expression start = h.getStartExpression();
		boolean bAnchored = false;
		if (start != null) {
			final boolean[] outer = { false };
			map(start, new Fn() {
				public Object apply(Object o) {
					if (o instanceof Column && src.own((Column) o) < 0 && !isLevel((Column) o))
						outer[0] = true;
					return o;
				}
			}, false);
			if (!outer[0] && outer(start, src, true).isEmpty())
				bAnchored = true;
			else {
				start = (Expression) map(start, new Fn() {
					public Object apply(Object o) {
						int i = o instanceof Column ? src.own((Column) o) : -1;
						if (i >= 0) {
							roots.add(aliases.get(i) + "." + ((Column) o).getColumnName());
							return new Column(new Table(a), "CBY_R" + roots.size());
						}
						return o;
					}
				}, false);
				ps.setWhere(ps.getWhere() == null ? start
						: CCJSqlParserUtil.parseCondExpression("(" + start + ") AND (" + ps.getWhere() + ")"));
			}
		}

		// CONNECT BY naming an enclosing query: the hierarchy is walked for each value of its columns
		// (carried as CBY_O1, CBY_O2, ...), and the block keeps the walks of the enclosing row's values
		final Map<Column, String> outerCols = new IdentityHashMap<Column, String>();
		Map<String, String> mapCarried = new LinkedHashMap<String, String>();
		Map<String, String> mapOuterFrom = new LinkedHashMap<String, String>();
		Map<String, String> mapOuterSource = new HashMap<String, String>();
		List<Expression> lstOuterWhere = new ArrayList<Expression>();
		for (Column c : outer(h.getConnectExpression(), src, false)) {
			String strKey = c.toString().toUpperCase(), strTable = c.getTable().getName().toUpperCase();
			FromItem from = enclosing(ps, strTable, lstAll);
			if (from == null)
				continue;
			if (!mapCarried.containsKey(strKey)) {
				String strCarried = "CBY_O" + (mapCarried.size() + 1);
				mapCarried.put(strKey, strCarried);
				String strItems = mapOuterFrom.containsKey(strTable) ? mapOuterFrom.get(strTable) + ", " : "";
				mapOuterFrom.put(strTable, strItems + c + " " + strCarried);
				mapOuterSource.put(strTable, from.toString());
				lstOuterWhere.add(CCJSqlParserUtil.parseCondExpression(a + "." + strCarried + " IS NOT DISTINCT FROM " + c));
			}
			outerCols.put(c, mapCarried.get(strKey));
		}
		if (!lstOuterWhere.isEmpty()) {
			if (ps.getWhere() != null)
				lstOuterWhere.add(ps.getWhere());
			ps.setWhere(and(lstOuterWhere));
		}

		// CONNECT BY: PRIOR names the parent row (CBY_PRIOR), the rest the child row
		Expression connect = (Expression) map(h.getConnectExpression(), new Fn() {
			public Object apply(Object o) throws Exception {
				if (o instanceof Column && isLevel((Column) o))
					return CCJSqlParserUtil.parseExpression("(" + PRIOR + ".CBY_LEVEL + 1)");
				if (o instanceof Column && ((Column) o).getTable() == null && src.own((Column) o) >= 0)
					((Column) o).setTable(new Table(aliases.get(src.own((Column) o))));
				if (o instanceof ConnectByPriorOperator)
					return src.prior(((ConnectByPriorOperator) o).getColumn());
				if (o instanceof SupportsOldOracleJoinSyntax && o instanceof BinaryExpression) {
					BinaryExpression b = (BinaryExpression) o;
					int nPrior = ((SupportsOldOracleJoinSyntax) o).getOraclePriorPosition();
					if (nPrior == SupportsOldOracleJoinSyntax.ORACLE_PRIOR_START)
						b.setLeftExpression(src.prior(b.getLeftExpression()));
					else if (nPrior == SupportsOldOracleJoinSyntax.ORACLE_PRIOR_END)
						b.setRightExpression(src.prior(b.getRightExpression()));
					((SupportsOldOracleJoinSyntax) o).setOraclePriorPosition(SupportsOldOracleJoinSyntax.NO_ORACLE_PRIOR);
				}
				return o;
			}
		}, false);
		connect = (Expression) map(connect, new Fn() {
			public Object apply(Object o) {
				return outerCols.containsKey(o) ? new Column(new Table(PRIOR), outerCols.get(o)) : o;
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
						lstNames.add(((WithItem<?>) w).getAliasName());
					if (ctes.keySet().containsAll(lstNames)) {
						setInner.addAll(lstNames);
						((Select) o).setWithItemsList(null);
					}
				}
				return o;
			}
		};
		map(ps.getFromItem(), hoist, true);
		map(ps.getJoins(), hoist, true);
		map(connect, hoist, true);
		map(lstJoin, hoist, true);
		if (bAnchored)
			map(start, hoist, true);
		List<Expression> lstAnchor = new ArrayList<Expression>(lstJoin);
		if (bAnchored)
			lstAnchor.add(start);
		String strAnchorWhere = lstAnchor.isEmpty() ? "" : " WHERE " + and(lstAnchor);
		lstJoin.add(connect);
		String strStepWhere = " WHERE " + and(lstJoin);

		StringBuilder sbCols = new StringBuilder();
		StringBuilder sbAnchor = new StringBuilder();
		for (int i = 0; i < aliases.size(); i++)
			for (String c : cols.get(i)) {
				sbCols.append(quote(src.name(i, c))).append(", ");
				sbAnchor.append(aliases.get(i)).append('.').append(quote(c)).append(", ");
			}
		StringBuilder sbStep = new StringBuilder(sbAnchor);
		sbCols.append("CBY_LEVEL, CBY_PATH");
		String strNumber = "LPAD(ROW_NUMBER() OVER (), 10, '0')";
		sbAnchor.append("1, CAST(").append(strNumber).append(" AS VARCHAR)");
		sbStep.append(PRIOR).append(".CBY_LEVEL + 1, ").append(PRIOR).append(".CBY_PATH || ").append(strNumber);
		for (int i = 1; i <= roots.size(); i++) {
			sbCols.append(", CBY_R").append(i);
			sbAnchor.append(", ").append(roots.get(i - 1));
			sbStep.append(", ").append(PRIOR).append(".CBY_R").append(i);
		}
		for (String strCarried : mapCarried.values()) {
			sbCols.append(", ").append(strCarried);
			sbAnchor.append(", ").append(strCarried);
			sbStep.append(", ").append(PRIOR).append('.').append(strCarried);
		}
		for (int i = 1; i <= priors.size(); i++) {
			sbCols.append(", CBY_P").append(i);
			sbAnchor.append(", CASE WHEN 1 = 0 THEN ").append(priors.get(i - 1)).append(" END");
			sbStep.append(", ").append(src.prior(CCJSqlParserUtil.parseExpression(priors.get(i - 1))));
		}
		StringBuilder sbFrom = new StringBuilder(ps.getFromItem().toString());
		if (ps.getJoins() != null)
			for (Join j : ps.getJoins())
				sbFrom.append(j.isSimple() ? ", " : " ").append(j);
		StringBuilder sbAnchorFrom = new StringBuilder(sbFrom);
		for (Map.Entry<String, String> e : mapOuterFrom.entrySet())
			sbAnchorFrom.append(", (SELECT DISTINCT ").append(e.getValue()).append(" FROM ")
					.append(mapOuterSource.get(e.getKey())).append(") CBY_V").append(n).append('_').append(e.getKey());
		String strCte = q + "(" + sbCols + ") AS (SELECT " + sbAnchor + " FROM " + sbAnchorFrom + strAnchorWhere
				+ " UNION ALL SELECT " + sbStep + " FROM " + sbFrom + ", " + q + " " + PRIOR + strStepWhere + ")";
		ctes.put(q, strCte);
		StringBuilder sbWith = new StringBuilder();
		for (String strName : setInner)
			sbWith.append(ctes.get(strName)).append(", ");
		String strSql = "SELECT * FROM (WITH RECURSIVE " + sbWith + strCte + " SELECT * FROM " + q
				+ " ORDER BY CBY_PATH) " + a;
		ps.setFromItem(((PlainSelect) CCJSqlParserUtil.parse(strSql)).getFromItem());
		ps.setJoins(null);
		ps.setOracleHierarchical(null);
	}

	/** The row sources of a hierarchy: their aliases and columns. */
	private static final class Sources {
		final List<String> aliases;
		final List<List<String>> cols;

		Sources(List<String> aliases, List<List<String>> cols) {
			this.aliases = aliases;
			this.cols = cols;
		}

		private static String name(Column c) {
			String strName = c.getColumnName();
			return strName.startsWith("\"") ? strName.replace("\"", "") : strName.toUpperCase();
		}

		/** The source the column belongs to, or -1. */
		int own(Column c) {
			String strTable = c.getTable() == null ? null : c.getTable().getName();
			for (int i = 0; i < aliases.size(); i++)
				if (strTable == null ? cols.get(i).contains(name(c)) : aliases.get(i).equalsIgnoreCase(strTable))
					return i;
			return -1;
		}

		/** The hierarchy's name of a source's column (its own with one source). */
		String name(int i, String strCol) {
			return aliases.size() == 1 ? strCol : "C" + (i + 1) + "_" + strCol;
		}

		Column ref(String strTable, Column c) {
			return new Column(new Table(strTable), quote(name(own(c), name(c))));
		}

		/** How many sources the expression names (its subqueries left out). */
		int count(Expression e) throws Exception {
			final Set<Integer> set = new HashSet<Integer>();
			map(e, new Fn() {
				public Object apply(Object o) {
					if (o instanceof Column && own((Column) o) >= 0)
						set.add(own((Column) o));
					return o;
				}
			}, false);
			return set.size();
		}

		/** The expression with the sources' columns naming the parent row. */
		Expression prior(Expression e) throws Exception {
			return (Expression) map(e, new Fn() {
				public Object apply(Object o) {
					if (o instanceof Column && own((Column) o) >= 0)
						return ref(PRIOR, (Column) o);
					return o;
				}
			}, false);
		}
	}

	/** The row sources of the block (FROM and its joins). */
	private static List<FromItem> sources(PlainSelect ps) {
		List<FromItem> lst = new ArrayList<FromItem>();
		lst.add(ps.getFromItem());
		if (ps.getJoins() != null)
			for (Join j : ps.getJoins())
				lst.add(j.getRightItem());
		return lst;
	}

	/** Whether the row source is named strName (upper case), by its alias or its table. */
	private static boolean named(FromItem from, String strName) {
		return from != null && (from.getAlias() != null ? from.getAlias().getName().equalsIgnoreCase(strName)
				: from instanceof Table && ((Table) from).getName().equalsIgnoreCase(strName));
	}

	/**
	 * The qualified columns of e (and of its subqueries if bSelects) that name no row source of the
	 * block nor of e's subqueries: those of an enclosing query.
	 */
	private static List<Column> outer(Object e, final Sources src, boolean bSelects) throws Exception {
		final List<FromItem> lstScope = new ArrayList<FromItem>();
		map(e, new Fn() {
			public Object apply(Object o) {
				if (o instanceof PlainSelect)
					lstScope.addAll(sources((PlainSelect) o));
				return o;
			}
		}, true);
		final List<Column> lst = new ArrayList<Column>();
		map(e, new Fn() {
			public Object apply(Object o) {
				if (o instanceof Column && ((Column) o).getTable() != null && ((Column) o).getTable().getName() != null
						&& src.own((Column) o) < 0) {
					for (FromItem f : lstScope)
						if (named(f, ((Column) o).getTable().getName()))
							return o;
					lst.add((Column) o);
				}
				return o;
			}
		}, bSelects);
		return lst;
	}

	/** The row source named strName of the innermost query enclosing the block ps. */
	private static FromItem enclosing(final PlainSelect ps, String strName, List<PlainSelect> lstAll) throws Exception {
		for (PlainSelect p : lstAll) {
			final boolean[] in = { false };
			map(p, new Fn() {
				public Object apply(Object o) {
					in[0] |= o == ps;
					return o;
				}
			}, true);
			if (p != ps && in[0])
				for (FromItem f : sources(p))
					if (named(f, strName))
						return f;
		}
		return null;
	}

	private static List<Expression> terms(Expression e) {
		List<Expression> lst = new ArrayList<Expression>();
		if (e instanceof AndExpression) {
			lst.addAll(terms(((AndExpression) e).getLeftExpression()));
			lst.addAll(terms(((AndExpression) e).getRightExpression()));
		} else
			lst.add(e);
		return lst;
	}

	private static Expression and(List<Expression> lst) throws Exception {
		if (lst.isEmpty())
			return null;
		StringBuilder sb = new StringBuilder();
		for (Expression e : lst)
			sb.append(sb.length() == 0 ? "(" : " AND (").append(e).append(')');
		return CCJSqlParserUtil.parseCondExpression(sb.toString());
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

	/** * and x.* written as the columns of the row sources (the hierarchy adds its own). */
	private static List<SelectItem<?>> expandAll(List<SelectItem<?>> items, String a, Sources src) {
		List<SelectItem<?>> lst = new ArrayList<SelectItem<?>>();
		for (SelectItem<?> item : items) {
			Expression e = item.getExpression();
			if (!(e instanceof AllColumns)) {
				lst.add(item);
				continue;
			}
			for (int i = 0; i < src.aliases.size(); i++)
				if (!(e instanceof AllTableColumns) || src.aliases.get(i).equalsIgnoreCase(((AllTableColumns) e).getTable().getName()))
					for (String c : src.cols.get(i))
						lst.add(SelectItem.from(new Column(new Table(a), quote(src.name(i, c)))));
		}
		return lst;
	}

	private static boolean isLevel(Column c) {
		return c.getTable() == null && "LEVEL".equalsIgnoreCase(c.getColumnName());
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
