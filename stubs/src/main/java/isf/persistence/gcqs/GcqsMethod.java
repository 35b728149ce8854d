// Stand-in for the isf framework's GcqsMethod (no registry serves isf).
package isf.persistence.gcqs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * A query method registered in table GCQS_METHOD (METHOD_ID, METHOD_NAME).
 */
public class GcqsMethod
{
    private long methodId;

    public long getMethodId()
    {
        return methodId;
    }

    /**
     * The methods that meet the condition _where (SQL text, may be empty), in the order _sort
     * (may be empty).
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM GCQS_METHOD ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Vector vMethods = new Vector();
        Statement st = _connection.createStatement();
        try
        {
            ResultSet rs = st.executeQuery(query);
            while (rs.next())
            {
                GcqsMethod method = new GcqsMethod();
                method.methodId = rs.getLong("METHOD_ID");
                vMethods.addElement(method);
            }
        }
        finally
        {
            st.close();
        }
        return vMethods;
    }
}
