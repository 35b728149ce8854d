/*
 * Maps one row of table CENBDT_WF_AVANCE_PASO, made of three long columns and five String columns,
 * to an object in which every column carries a value, a null flag and a modified flag. The static
 * search builds and runs a SELECT and turns each row into a new instance through loadResultSet.
 * loadResultSet takes every null flag from wasNull and then clears every modified flag. Apart from
 * loadResultSet, only the setters and setNull methods write the flags, and each of them marks its
 * column modified.
 */
package com.cydenex.ocen.bdi.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * DML class for table CENBDT_WF_AVANCE_PASO
 * Class that implements the SQL sentences for the table CENBDT_WF_AVANCE_PASO
 */
public class CenbdtWfAvancePaso
{
    private long idWfAvancePaso;
    /**
     * All null flags start true and all modified flags start false, so a new instance describes an
     * all-NULL row with no pending change.
     */
    private boolean idWfAvancePasoNull = true;
    private boolean idWfAvancePasoModified = false;
    private String codEstadoOrigen;
    private boolean codEstadoOrigenNull = true;
    private boolean codEstadoOrigenModified = false;
    private String codMotivoOrigen;
    private boolean codMotivoOrigenNull = true;
    private boolean codMotivoOrigenModified = false;
    private String codEstadoDestino;
    private boolean codEstadoDestinoNull = true;
    private boolean codEstadoDestinoModified = false;
    private String codMotivoDestino;
    private boolean codMotivoDestinoNull = true;
    private boolean codMotivoDestinoModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private long idStepModel;
    private boolean idStepModelNull = true;
    private boolean idStepModelModified = false;
    private String codActionOp;
    private boolean codActionOpNull = true;
    private boolean codActionOpModified = false;

    public long getIdWfAvancePaso()
    {
        return idWfAvancePaso;
    }

    public void setIdWfAvancePaso(long _idWfAvancePaso)
    {
        idWfAvancePaso = _idWfAvancePaso;
        idWfAvancePasoModified = true;
        idWfAvancePasoNull = false;
    }

    public void setNullIdWfAvancePaso()
    {
        // The field is zeroed, so getIdWfAvancePaso returns 0 for a NULL column, and only
        // isNullIdWfAvancePaso tells that apart from a stored 0.
        idWfAvancePaso = 0;
        idWfAvancePasoModified = true;
        idWfAvancePasoNull = true;
    }

    public boolean isNullIdWfAvancePaso()
    {
        return idWfAvancePasoNull;
    }

    public String getCodEstadoOrigen()
    {
        if (codEstadoOrigen == null)
            return "";
        // A stored literal "null" is also reported as an empty string, but the null flag ignores
        // this mapping: after setCodEstadoOrigen("null") the getter returns "" while
        // isNullCodEstadoOrigen is false.
        if (codEstadoOrigen.equals("null"))
            return "";
        else
            return codEstadoOrigen;
    }

    public void setCodEstadoOrigen(String _codEstadoOrigen)
    {
        codEstadoOrigen = _codEstadoOrigen;
        codEstadoOrigenModified = true;
        // The null flag follows the argument, so setCodEstadoOrigen(null) leaves the same flags as
        // setNullCodEstadoOrigen.
        codEstadoOrigenNull = codEstadoOrigen == null;
    }

    public void setNullCodEstadoOrigen()
    {
        codEstadoOrigen = null;
        codEstadoOrigenModified = true;
        codEstadoOrigenNull = true;
    }

    public boolean isNullCodEstadoOrigen()
    {
        return codEstadoOrigenNull;
    }

    public String getCodMotivoOrigen()
    {
        if (codMotivoOrigen == null)
            return "";
        if (codMotivoOrigen.equals("null"))
            return "";
        else
            return codMotivoOrigen;
    }

    public void setCodMotivoOrigen(String _codMotivoOrigen)
    {
        codMotivoOrigen = _codMotivoOrigen;
        codMotivoOrigenModified = true;
        codMotivoOrigenNull = codMotivoOrigen == null;
    }

    public void setNullCodMotivoOrigen()
    {
        codMotivoOrigen = null;
        codMotivoOrigenModified = true;
        codMotivoOrigenNull = true;
    }

    public boolean isNullCodMotivoOrigen()
    {
        return codMotivoOrigenNull;
    }

    public String getCodEstadoDestino()
    {
        if (codEstadoDestino == null)
            return "";
        // Same mapping as the other String getters: null or "null" becomes "", and any other text
        // is returned unchanged, including blanks.
        if (codEstadoDestino.equals("null"))
            return "";
        else
            return codEstadoDestino;
    }

    public void setCodEstadoDestino(String _codEstadoDestino)
    {
        codEstadoDestino = _codEstadoDestino;
        codEstadoDestinoModified = true;
        codEstadoDestinoNull = codEstadoDestino == null;
    }

    public void setNullCodEstadoDestino()
    {
        codEstadoDestino = null;
        codEstadoDestinoModified = true;
        codEstadoDestinoNull = true;
    }

    public boolean isNullCodEstadoDestino()
    {
        return codEstadoDestinoNull;
    }

    public String getCodMotivoDestino()
    {
        if (codMotivoDestino == null)
            return "";
        if (codMotivoDestino.equals("null"))
            return "";
        else
            return codMotivoDestino;
    }

    public void setCodMotivoDestino(String _codMotivoDestino)
    {
        codMotivoDestino = _codMotivoDestino;
        codMotivoDestinoModified = true;
        codMotivoDestinoNull = codMotivoDestino == null;
    }

    public void setNullCodMotivoDestino()
    {
        codMotivoDestino = null;
        codMotivoDestinoModified = true;
        codMotivoDestinoNull = true;
    }

    public boolean isNullCodMotivoDestino()
    {
        return codMotivoDestinoNull;
    }

    public long getIdSecuencialElementos()
    {
        return idSecuencialElementos;
    }

    public void setIdSecuencialElementos(long _idSecuencialElementos)
    {
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;
    }

    public void setNullIdSecuencialElementos()
    {
        // Zero stands in for NULL, as in the other long columns, so read
        // isNullIdSecuencialElementos before trusting the value.
        idSecuencialElementos = 0;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    public boolean isNullIdSecuencialElementos()
    {
        return idSecuencialElementosNull;
    }

    public long getIdStepModel()
    {
        return idStepModel;
    }

    public void setIdStepModel(long _idStepModel)
    {
        idStepModel = _idStepModel;
        idStepModelModified = true;
        idStepModelNull = false;
    }

    public void setNullIdStepModel()
    {
        idStepModel = 0;
        idStepModelModified = true;
        idStepModelNull = true;
    }

    public boolean isNullIdStepModel()
    {
        return idStepModelNull;
    }

    public String getCodActionOp()
    {
        if (codActionOp == null)
            return "";
        // An empty string here can mean a NULL column, a literal "null" or a stored empty string;
        // only the field itself distinguishes them.
        if (codActionOp.equals("null"))
            return "";
        else
            return codActionOp;
    }

    public void setCodActionOp(String _codActionOp)
    {
        codActionOp = _codActionOp;
        codActionOpModified = true;
        codActionOpNull = codActionOp == null;
    }

    public void setNullCodActionOp()
    {
        codActionOp = null;
        codActionOpModified = true;
        codActionOpNull = true;
    }

    public boolean isNullCodActionOp()
    {
        return codActionOpNull;
    }

    /**
     * Needed at the end of loadResultSet because the column reads do not touch modified flags, and
     * without it a reused instance would keep flags from earlier setter calls.
     */
    protected void resetModifiedFlags()
    {
        idWfAvancePasoModified = false;
        codEstadoOrigenModified = false;
        codMotivoOrigenModified = false;
        codEstadoDestinoModified = false;
        codMotivoDestinoModified = false;
        idSecuencialElementosModified = false;
        idStepModelModified = false;
        codActionOpModified = false;
    }

    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // getLong gives 0 for SQL NULL, so the wasNull call right after each read records the
        // NULL, and placing another read between them would record that other column's state
        // instead.
        idWfAvancePaso = _rs.getLong("ID_WF_AVANCE_PASO");
        idWfAvancePasoNull = _rs.wasNull();
        // getString already returns null for SQL NULL, yet the flag is still taken from wasNull so
        // it matches the database for every column type in the same way.
        codEstadoOrigen = _rs.getString("COD_ESTADO_ORIGEN");
        codEstadoOrigenNull = _rs.wasNull();
        codMotivoOrigen = _rs.getString("COD_MOTIVO_ORIGEN");
        codMotivoOrigenNull = _rs.wasNull();
        codEstadoDestino = _rs.getString("COD_ESTADO_DESTINO");
        codEstadoDestinoNull = _rs.wasNull();
        codMotivoDestino = _rs.getString("COD_MOTIVO_DESTINO");
        codMotivoDestinoNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        idStepModel = _rs.getLong("ID_STEP_MODEL");
        idStepModelNull = _rs.wasNull();
        codActionOp = _rs.getString("COD_ACTION_OP");
        codActionOpNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Builds the SQL by plain concatenation: a non-blank _where adds "WHERE " plus its text, and a
     * non-blank _sort adds " ORDER BY " plus its text; with _where "COD_ESTADO_ORIGEN = 'A'" and a
     * blank _sort the query is SELECT * FROM CENBDT_WF_AVANCE_PASO WHERE COD_ESTADO_ORIGEN = 'A'
     * with no ordering.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_WF_AVANCE_PASO ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        // A plain Statement runs the text as built, so any literal values in _where must already
        // be written as SQL.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Raw Vector of CenbdtWfAvancePaso in result-set order, empty rather than null when
        // nothing matches.
        Vector myCenbdtWfAvancePasoes = new Vector();
        while (ls_rs.next())
        {
            // A new instance per row is required because loadResultSet overwrites every column of
            // the object it runs on.
            CenbdtWfAvancePaso myCenbdtWfAvancePaso = new CenbdtWfAvancePaso();
            myCenbdtWfAvancePaso.loadResultSet(ls_rs);
            myCenbdtWfAvancePasoes.addElement(myCenbdtWfAvancePaso);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfAvancePasoes;
    }

}
