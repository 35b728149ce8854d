// Stand-in for the isf framework's GcqsQuery (no registry serves isf).
package isf.persistence.gcqs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A query registered in table GCQS_QUERY (QUERY_ID, ...).
 */
public class GcqsQuery
{
    private static final String SQL_READ = "SELECT * FROM GCQS_QUERY WHERE QUERY_ID=?";

    private long queryId;

    public long getQueryId()
    {
        return queryId;
    }

    /**
     * The query with the given id, or null if there is none.
     */
    public static GcqsQuery read(Connection _connection, long _queryId)
        throws SQLException
    {
        GcqsQuery query = null;
        PreparedStatement ps = _connection.prepareStatement(SQL_READ);
        try
        {
            ps.setLong(1, _queryId);
            ResultSet rs = ps.executeQuery();
            if (rs.next())
            {
                query = new GcqsQuery();
                query.queryId = rs.getLong("QUERY_ID");
            }
        }
        finally
        {
            ps.close();
        }
        return query;
    }
}
