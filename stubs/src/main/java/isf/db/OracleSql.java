// Stand-in for the Oracle SQL dialect: rewrites the Oracle forms that H2 (the database stand-in, see
// OracleDriver) refuses into forms H2 runs, when a statement is prepared. JSQLParser does the parsing.
package isf.db;

/**
 * The SQL that H2 runs for a statement written for Oracle. Only statements holding one of the
 * rewritten forms change; the others (and any the parser cannot read) pass unchanged. A rewritten
 * statement keeps its parameters (?) in their order.
 */
public final class OracleSql {

	private OracleSql() {
	}

	public static String rewrite(String sql) {
		if (sql == null)
			return null;
		sql = OracleSqlForms.rewrite(sql);
		sql = OracleHierarchy.rewrite(sql);
		return sql;
	}
}
