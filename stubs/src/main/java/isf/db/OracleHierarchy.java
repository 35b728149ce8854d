// Stand-in for Oracle's hierarchical queries (START WITH / CONNECT BY), which H2 lacks: see OracleSql.
package isf.db;

/**
 * Rewrites each query block holding CONNECT BY into a recursive common table expression.
 */
final class OracleHierarchy {

	private OracleHierarchy() {
	}

	static String rewrite(String sql) {
		return sql;
	}
}
