// Stand-in for the isf framework's GcqsArgument (no registry serves isf).
package isf.persistence.gcqs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * An argument of a registered query, in table GCQS_ARGUMENT (QUERY_ID, ARGUMENT_ORDER,
 * ARGUMENT_TYPE).
 */
public class GcqsArgument
{
    private String argumentType;

    /** Type of the argument, e.g. "DATE". */
    public String getArgumentType()
    {
        return argumentType;
    }

    /**
     * The arguments that meet the condition _where (SQL text, may be empty), in the order _sort
     * (may be empty).
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM GCQS_ARGUMENT ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Vector vArguments = new Vector();
        Statement st = _connection.createStatement();
        try
        {
            ResultSet rs = st.executeQuery(query);
            while (rs.next())
            {
                GcqsArgument argument = new GcqsArgument();
                argument.argumentType = rs.getString("ARGUMENT_TYPE");
                vArguments.addElement(argument);
            }
        }
        finally
        {
            st.close();
        }
        return vArguments;
    }
}
