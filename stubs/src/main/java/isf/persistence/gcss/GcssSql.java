// Stand-in for the isf framework's gcss persistence (no registry serves isf): query text shared by its row classes.
package isf.persistence.gcss;

/**
 * Builds the "find by criteria" query of the gcss row classes.
 */
final class GcssSql
{
	private GcssSql()
	{
	}

	/**
	 * The where and sort texts come from the callers and are appended as given.
	 */
	static String select(String table, String where, String sort)
	{
		String query = "SELECT * FROM " + table + " ";
		if (where != null && where.trim().length() > 0)
			query = query + "WHERE " + where + " ";
		if (sort != null && sort.trim().length() > 0)
			query = query + "ORDER BY " + sort + " ";
		return query;
	}
}
