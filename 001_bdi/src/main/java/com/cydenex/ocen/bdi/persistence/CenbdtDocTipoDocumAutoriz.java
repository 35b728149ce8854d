/*
 * Maps rows of CENBDT_DOC_TIPO_DOCUM_AUTORIZ, whose single column is COD_TIPO_DOCUM, to objects.
 * search runs a SELECT built from the given WHERE and ORDER BY fragments and fills one object per
 * row through loadResultSet. The value is tracked with a null flag and a modified flag, and
 * loading a row clears the modified flag.
 */
package com.cydenex.ocen.bdi.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * DML class for table CENBDT_DOC_TIPO_DOCUM_AUTORIZ
 * Class that implements the SQL sentences for the table CENBDT_DOC_TIPO_DOCUM_AUTORIZ
 */
public class CenbdtDocTipoDocumAutoriz
{
    private String codTipoDocum;
    private boolean codTipoDocumNull = true;
    private boolean codTipoDocumModified = false;

    public String getCodTipoDocum()
    {
        // Returns "" both for null and for the literal text "null", so an empty code looks the
        // same. Only isNullCodTipoDocum shows a real SQL NULL.
        if (codTipoDocum == null)
            return "";
        if (codTipoDocum.equals("null"))
            return "";
        else
            return codTipoDocum;
    }

    public void setCodTipoDocum(String _codTipoDocum)
    {
        codTipoDocum = _codTipoDocum;
        codTipoDocumModified = true;
        // The null flag follows the argument, so passing null has the same effect as
        // setNullCodTipoDocum.
        codTipoDocumNull = codTipoDocum == null;
    }

    public void setNullCodTipoDocum()
    {
        codTipoDocum = null;
        codTipoDocumModified = true;
        codTipoDocumNull = true;
    }

    public boolean isNullCodTipoDocum()
    {
        return codTipoDocumNull;
    }

    protected void resetModifiedFlags()
    {
        codTipoDocumModified = false;
    }

    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        codTipoDocum = _rs.getString("COD_TIPO_DOCUM");
        // wasNull must come right after getString, since it reports on the last column read.
        codTipoDocumNull = _rs.wasNull();
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_DOC_TIPO_DOCUM_AUTORIZ ";
        // Both fragments are appended as raw SQL text, and a null or blank one leaves its clause
        // out. For example, search(c, null, null) returns every row.
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtDocTipoDocumAutorizes = new Vector();
        while (ls_rs.next())
        {
            CenbdtDocTipoDocumAutoriz myCenbdtDocTipoDocumAutoriz = new CenbdtDocTipoDocumAutoriz();
            myCenbdtDocTipoDocumAutoriz.loadResultSet(ls_rs);
            myCenbdtDocTipoDocumAutorizes.addElement(myCenbdtDocTipoDocumAutoriz);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtDocTipoDocumAutorizes;
    }

}
