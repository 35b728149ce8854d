package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Clase de consulta
 */
public class CENMAN_INV_Functional_Economical_Datas_method implements IExecutorMethod
{

    // Memoria para almacenar los posibles mensajes de error
    private String strError = null;
    // Nombre del metodo a ejecutar
    private String strMethodName = null;
    // Parametros pasados al metodo
    private Vector vArguments = null;
    // Resultset de la consulta que se devuelve (vector cada posición con un vector con
    // dos posiciones que son el nombre de la query y su resultset)
    private Vector vResultSet = null;

    private boolean bSetConnection = false;
    // Sentencias utilizadas
    private PreparedStatement blockStatement0 = null;
    private PreparedStatement blockStatement1 = null;
    private PreparedStatement blockStatement2 = null;
    private PreparedStatement blockStatement3 = null;

    // Objeto empleado para obtener conexiones
    private Pool refPool = Pool.getInstance();

    // Conexiones a las bases de datos de las queries
    private Connection conndbcenman = null;

    /**
     * Inicializa un objeto del metodo
     *
     * @param  strMethod Nombre del metodo que se ejecutara
     * @param  vArgumentValues Vector de vectores con los argumentos a enviar
     *         al metodo (vector de cada bloque cuyas posiciones contienen el valor de la respectiva variables bind)
     * @param  lUserId Identificador del usuario que ejecuta el metodo
     * @param  strUserName Nombre de usuario que ejecuta el metodo
     * @param  lProfileId Perfil del usuario que ejecuta el metodo
     * @param  strLanguage Idioma seleccionado por el usuario
     * @param  strCountry Pais seleccionado por el usuario
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
                      String strLanguage, String strCountry )
    {
        // The argument Vector is kept by reference, so changes the caller makes before execute are
        // seen by the queries. Nothing is opened or prepared here.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Establece la conexion con la base de datos especificada a partir de un
     * objeto ya existente de Conexion
     *
     * @param  conn Objeto de Conexion con una base de datos
     */
    public void setConnection( Connection conn )
    {
        //cierra las conexiones que se tengan
        if ( conn != null )
        {
            // Releases any pooled connection taken earlier. Once bSetConnection is true,
            // closeConnections does nothing, so a second call just replaces the caller's
            // connection without closing it.
            closeConnections();
            conndbcenman = conn;
            // From here on the caller owns the connection. openConnections and closeConnections
            // never touch it, and the flag is never reset.
            bSetConnection = true;
        }
    }

    /**
     * Devuelve un vector con el numero maximo de registros de los bloques
     * del metodo (vector de enteros, una en cada posicion por bloque)
     */
    public Vector getMaxNumberOfRecords()
    {
        int i = 0;
        // One entry per block, in the same order as the four statements. All are zero, matching
        // the setMaxRows(0) applied to each statement.
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(i++, new Integer(0));
        vMaxNumberOfRecords.add(i++, new Integer(0));
        vMaxNumberOfRecords.add(i++, new Integer(0));
        vMaxNumberOfRecords.add(i++, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Obtiene el resulset de la query
     * @param  strQueryName Nombre de la query de la que se quiere el ResultSet
     * @return resultset obtenido
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        if ( strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_DATAS_QUERY") )
        {
            // Valid only after a successful execute. Before that vResultSet is null and this
            // throws NullPointerException, as it also does for a null query name.
            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
        }
        if ( strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_DATAS_QUERY") )
        {
            return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
        }
        if ( strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_DATAS_QUERY") )
        {
            return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
        }
        if ( strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_DATAS_QUERY") )
        {
            return (ResultSet)(((Vector)vResultSet.get(3)).get(1));
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Ejecuta el metodo del objeto con los parametros ya pasados en su correspondiente
     *	inicializacion, utilizando el cursor por defecto
     *
     * @return  Devuelve si la ejecucion fallo o no
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Ejecuta el metodo del objeto con los parametros ya pasados en su correspondiente
     *	inicializacion, utilizando el cursor pasado como parametro
     *
     * @param  nBrowseMode Tipo de cursor que debe utilizarse
     *
     * @return  Devuelve si la ejecucion fallo o no
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
          // Unlike the overload with a method name, this one does not close statements from an
          // earlier run first. It relies on the values stored by init.
          prepare(nBrowseMode);
          return executeQuerys();
        }
    	catch (GcqsQuerySystemException excp)
    	{
    		// Rethrown unchanged so its own code, such as 6 or 1, reaches the caller instead of
    		// being wrapped again.
    		throw excp;
    	}
        catch (SQLException e)
        {
            throw new GcqsQuerySystemException(-1, e.toString());
        }
    }

    /**
     * Inicializa un objeto del metodo pasado como parametro y lo ejecuta,
     *	utilizando el cursor por defecto
     *
     * @param  strMethod Nombre del metodo que se ejecutara
     * @param  vArgumentsParam Vector de vectores con los argumentos a enviar
     *         al metodo (vector de cada bloque cuyas posiciones contienen el valor de
     *         la respectiva variables bind)
     *
     * @return  Devuelve si la ejecucion fallo o no
     */
    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Inicializa un objeto del metodo pasado como parametro y lo ejecuta,
     *	utilizando el cursor pasado como parametro
     *
     * @param  strMethod Nombre del metodo que se ejecutara
     * @param  vArgumentsParam Vector de vectores con los argumentos a enviar
     *         al metodo (vector de cada bloque cuyas posiciones contienen el valor
     *         de la respectiva variables bind)
     * @param  nBrowseMode Tipo de cursor que debe utilizarse
     *
     * @return  Devuelve si la ejecucion fallo o no
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
      throws GcqsQuerySystemException
    {
        try
        {
          // Closes the previous statements and releases the pooled connection, so prepare opens
          // everything fresh for the new method and arguments.
          closeStatements();
          strMethodName = strMethod;
          vArguments = vArgumentsParam;
          prepare(nBrowseMode);
          return executeQuerys();
        }
    	catch (GcqsQuerySystemException excp)
    	{
    		throw excp;
    	}
        catch (SQLException e)
        {
            throw new GcqsQuerySystemException(-1, e.toString());
        }
    }

    /**
     * Holds four two-element Vectors, each containing the query name and its ResultSet. The value
     * is null until the first successful execute.
     */
    public Vector getResults()
    {
        return vResultSet;
    }


    public void closeStatements()
		   throws SQLException
    {
        // The message is rebuilt on each call, so only failures from this call are reported.
        strError = new String();
        boolean bError = false;
        // Each statement is closed in its own try so that one failure does not stop the others
        // from closing. The field is set to null either way, so a later call does not close it
        // again.
        try
        {
          if (blockStatement0 != null)
          {
             blockStatement0.close();
          }
        }
        catch(SQLException sqlex)
        {
          strError = strError + "Msg=" + sqlex.getMessage() +
                                 ", Error code=" + sqlex.getErrorCode() +
                                 ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
        }
        blockStatement0 = null;
        try
        {
          if (blockStatement1 != null)
          {
             blockStatement1.close();
          }
        }
        catch(SQLException sqlex)
        {
          strError = strError + "Msg=" + sqlex.getMessage() +
                                 ", Error code=" + sqlex.getErrorCode() +
                                 ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
        }
        blockStatement1 = null;
        try
        {
          if (blockStatement2 != null)
          {
             blockStatement2.close();
          }
        }
        catch(SQLException sqlex)
        {
          strError = strError + "Msg=" + sqlex.getMessage() +
                                 ", Error code=" + sqlex.getErrorCode() +
                                 ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
        }
        blockStatement2 = null;
        try
        {
          if (blockStatement3 != null)
          {
             blockStatement3.close();
          }
        }
        catch(SQLException sqlex)
        {
          strError = strError + "Msg=" + sqlex.getMessage() +
                                 ", Error code=" + sqlex.getErrorCode() +
                                 ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
        }
        blockStatement3 = null;
        // closeConnections is evaluated only when every statement closed without error. Because it
        // resets strError, a connection failure message replaces the earlier, empty, text.
        if ( bError || (!closeConnections()) )
        {
           throw new SQLException(strError);
        }
    }


    /**
     * Construye las sentencias de ejecucion
     */
    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
    {
        // Exactly four argument blocks are required, one per prepared statement. This is checked
        // before a connection is opened, so a bad call takes nothing from the pool.
        if (vArguments.size() != 4)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        // abre las conexiones a las bases de datos
        if ( !openConnections() )
        {
            throw new SQLException(strError);
        }

        // The four statements use identical SQL and take 12 bind values each, in this order: 1-4
        // are the COD_AMBITO codes for external material, own material, external others and own
        // others; 5 is the root element for START WITH; 6 and 7 are an element id and its switch;
        // 8 and 9 are a year and its switch; 10 and 11 are the lower and upper 'YYYY-MM-DD'
        // bounds; 12 is the date switch.
        blockStatement0 = conndbcenman.prepareStatement("SELECT "+
"   SUM ( ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) FROM CENMAN_EM_PARTE_MATERIAL MAT "+
"   \t \t WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) AND ( MAT.COD_AMBITO = ? ) ) ) AS MATERIAL_EXTERNO , "+
"   SUM ( ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) FROM CENMAN_EM_PARTE_MATERIAL MAT "+
"   \t \t WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) AND ( MAT.COD_AMBITO = ? ) ) ) AS MATERIAL_PROPIO , "+
"   SUM ( ( NVL ( ( SELECT SUM ( ADM.IMP_TOTAL ) FROM CENMAN_EM_PARTE_ADMIN ADM WHERE ADM.ID_PARTE = PARTE.ID_PARTE ) , 0 ) + "+
"   \t NVL ( ( SELECT SUM ( TA.IMP_TOTAL ) FROM CENMAN_EM_PARTE_TANTO_ALZADO TA WHERE TA.ID_PARTE = PARTE.ID_PARTE ) , 0 ) ) ) AS PERSONAL_EXTERNO , "+
"   SUM ( ( SELECT SUM ( PER.IMP_HORA * PER.NUM_HORAS ) FROM CENMAN_EM_PARTE_RRHH_PROPIO PER WHERE PER.ID_PARTE = PARTE.ID_PARTE ) ) AS PERSONAL_PROPIO , "+
"   SUM ( ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) FROM CENMAN_EM_PARTE_OTROS OTR "+
"   \t WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) AND ( OTR.COD_AMBITO = ? ) ) ) AS OTROS_EXTERNO , "+
"   SUM ( ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) FROM CENMAN_EM_PARTE_OTROS OTR "+
"   \t \t WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) AND ( OTR.COD_AMBITO = ? ) ) ) AS OTROS_PROPIO , "+
"   SUM ( ( SELECT SUM ( UO.IMP_TOTAL ) FROM CENMAN_EM_PARTE_TOTAL_UUOO UO WHERE UO.ID_PARTE = PARTE.ID_PARTE ) ) AS UNIDADES_OBRA "+
"  FROM CENMAN_EM_OT_PARTE_TRABAJO PARTE , "+
"  \t ( SELECT ID_SECUENCIAL_ELEMENTOS "+
"  \t FROM CENBDE_V_ELEMENTOS "+
"  \t START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
"   \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS "+
"  WHERE "+
"  \t ( PARTE.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND "+
"  \t ( PARTE.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "+
"   ( ( ( TO_CHAR ( PARTE.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) ) "+
"  AND ( "+
"   ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( PARTE.FEC_EJECUCION , NULL , "+
"   ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PARTE.ID_OT ) , "+
"   PARTE.FEC_EJECUCION ) "+
"   AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( PARTE.FEC_EJECUCION , NULL , "+
"   ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PARTE.ID_OT ) , "+
"   PARTE.FEC_EJECUCION ) OR ? = 0 ) ) )"
, nBrowseMode , ResultSet.CONCUR_READ_ONLY );
        // Zero sets no row limit on the statement. Each query returns a single row anyway.
        blockStatement0.setMaxRows(0);


        blockStatement1 = conndbcenman.prepareStatement("SELECT "+
"   SUM ( ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) FROM CENMAN_EM_PARTE_MATERIAL MAT "+
"   \t \t WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) AND ( MAT.COD_AMBITO = ? ) ) ) AS MATERIAL_EXTERNO , "+
"   SUM ( ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) FROM CENMAN_EM_PARTE_MATERIAL MAT "+
"   \t \t WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) AND ( MAT.COD_AMBITO = ? ) ) ) AS MATERIAL_PROPIO , "+
"   SUM ( ( NVL ( ( SELECT SUM ( ADM.IMP_TOTAL ) FROM CENMAN_EM_PARTE_ADMIN ADM WHERE ADM.ID_PARTE = PARTE.ID_PARTE ) , 0 ) + "+
"   \t NVL ( ( SELECT SUM ( TA.IMP_TOTAL ) FROM CENMAN_EM_PARTE_TANTO_ALZADO TA WHERE TA.ID_PARTE = PARTE.ID_PARTE ) , 0 ) ) ) AS PERSONAL_EXTERNO , "+
"   SUM ( ( SELECT SUM ( PER.IMP_HORA * PER.NUM_HORAS ) FROM CENMAN_EM_PARTE_RRHH_PROPIO PER WHERE PER.ID_PARTE = PARTE.ID_PARTE ) ) AS PERSONAL_PROPIO , "+
"   SUM ( ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) FROM CENMAN_EM_PARTE_OTROS OTR "+
"   \t WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) AND ( OTR.COD_AMBITO = ? ) ) ) AS OTROS_EXTERNO , "+
"   SUM ( ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) FROM CENMAN_EM_PARTE_OTROS OTR "+
"   \t \t WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) AND ( OTR.COD_AMBITO = ? ) ) ) AS OTROS_PROPIO , "+
"   SUM ( ( SELECT SUM ( UO.IMP_TOTAL ) FROM CENMAN_EM_PARTE_TOTAL_UUOO UO WHERE UO.ID_PARTE = PARTE.ID_PARTE ) ) AS UNIDADES_OBRA "+
"  FROM CENMAN_EM_OT_PARTE_TRABAJO PARTE , "+
"  \t ( SELECT ID_SECUENCIAL_ELEMENTOS "+
"  \t FROM CENBDE_V_ELEMENTOS "+
"  \t START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
"   \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS "+
"  WHERE "+
"  \t ( PARTE.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND "+
"  \t ( PARTE.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "+
"   ( ( ( TO_CHAR ( PARTE.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) ) "+
"  AND ( "+
"   ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( PARTE.FEC_EJECUCION , NULL , "+
"   ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PARTE.ID_OT ) , "+
"   PARTE.FEC_EJECUCION ) "+
"   AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( PARTE.FEC_EJECUCION , NULL , "+
"   ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PARTE.ID_OT ) , "+
"   PARTE.FEC_EJECUCION ) OR ? = 0 ) ) )"
, nBrowseMode , ResultSet.CONCUR_READ_ONLY );
        blockStatement1.setMaxRows(0);


        blockStatement2 = conndbcenman.prepareStatement("SELECT "+
"   SUM ( ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) FROM CENMAN_EM_PARTE_MATERIAL MAT "+
"   \t \t WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) AND ( MAT.COD_AMBITO = ? ) ) ) AS MATERIAL_EXTERNO , "+
"   SUM ( ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) FROM CENMAN_EM_PARTE_MATERIAL MAT "+
"   \t \t WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) AND ( MAT.COD_AMBITO = ? ) ) ) AS MATERIAL_PROPIO , "+
"   SUM ( ( NVL ( ( SELECT SUM ( ADM.IMP_TOTAL ) FROM CENMAN_EM_PARTE_ADMIN ADM WHERE ADM.ID_PARTE = PARTE.ID_PARTE ) , 0 ) + "+
"   \t NVL ( ( SELECT SUM ( TA.IMP_TOTAL ) FROM CENMAN_EM_PARTE_TANTO_ALZADO TA WHERE TA.ID_PARTE = PARTE.ID_PARTE ) , 0 ) ) ) AS PERSONAL_EXTERNO , "+
"   SUM ( ( SELECT SUM ( PER.IMP_HORA * PER.NUM_HORAS ) FROM CENMAN_EM_PARTE_RRHH_PROPIO PER WHERE PER.ID_PARTE = PARTE.ID_PARTE ) ) AS PERSONAL_PROPIO , "+
"   SUM ( ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) FROM CENMAN_EM_PARTE_OTROS OTR "+
"   \t WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) AND ( OTR.COD_AMBITO = ? ) ) ) AS OTROS_EXTERNO , "+
"   SUM ( ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) FROM CENMAN_EM_PARTE_OTROS OTR "+
"   \t \t WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) AND ( OTR.COD_AMBITO = ? ) ) ) AS OTROS_PROPIO , "+
"   SUM ( ( SELECT SUM ( UO.IMP_TOTAL ) FROM CENMAN_EM_PARTE_TOTAL_UUOO UO WHERE UO.ID_PARTE = PARTE.ID_PARTE ) ) AS UNIDADES_OBRA "+
"  FROM CENMAN_EM_OT_PARTE_TRABAJO PARTE , "+
"  \t ( SELECT ID_SECUENCIAL_ELEMENTOS "+
"  \t FROM CENBDE_V_ELEMENTOS "+
"  \t START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
"   \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS "+
"  WHERE "+
"  \t ( PARTE.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND "+
"  \t ( PARTE.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "+
"   ( ( ( TO_CHAR ( PARTE.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) ) "+
"  AND ( "+
"   ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( PARTE.FEC_EJECUCION , NULL , "+
"   ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PARTE.ID_OT ) , "+
"   PARTE.FEC_EJECUCION ) "+
"   AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( PARTE.FEC_EJECUCION , NULL , "+
"   ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PARTE.ID_OT ) , "+
"   PARTE.FEC_EJECUCION ) OR ? = 0 ) ) )"
, nBrowseMode , ResultSet.CONCUR_READ_ONLY );
        blockStatement2.setMaxRows(0);


        blockStatement3 = conndbcenman.prepareStatement("SELECT "+
"   SUM ( ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) FROM CENMAN_EM_PARTE_MATERIAL MAT "+
"   \t \t WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) AND ( MAT.COD_AMBITO = ? ) ) ) AS MATERIAL_EXTERNO , "+
"   SUM ( ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) FROM CENMAN_EM_PARTE_MATERIAL MAT "+
"   \t \t WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) AND ( MAT.COD_AMBITO = ? ) ) ) AS MATERIAL_PROPIO , "+
"   SUM ( ( NVL ( ( SELECT SUM ( ADM.IMP_TOTAL ) FROM CENMAN_EM_PARTE_ADMIN ADM WHERE ADM.ID_PARTE = PARTE.ID_PARTE ) , 0 ) + "+
"   \t NVL ( ( SELECT SUM ( TA.IMP_TOTAL ) FROM CENMAN_EM_PARTE_TANTO_ALZADO TA WHERE TA.ID_PARTE = PARTE.ID_PARTE ) , 0 ) ) ) AS PERSONAL_EXTERNO , "+
"   SUM ( ( SELECT SUM ( PER.IMP_HORA * PER.NUM_HORAS ) FROM CENMAN_EM_PARTE_RRHH_PROPIO PER WHERE PER.ID_PARTE = PARTE.ID_PARTE ) ) AS PERSONAL_PROPIO , "+
"   SUM ( ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) FROM CENMAN_EM_PARTE_OTROS OTR "+
"   \t WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) AND ( OTR.COD_AMBITO = ? ) ) ) AS OTROS_EXTERNO , "+
"   SUM ( ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) FROM CENMAN_EM_PARTE_OTROS OTR "+
"   \t \t WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) AND ( OTR.COD_AMBITO = ? ) ) ) AS OTROS_PROPIO , "+
"   SUM ( ( SELECT SUM ( UO.IMP_TOTAL ) FROM CENMAN_EM_PARTE_TOTAL_UUOO UO WHERE UO.ID_PARTE = PARTE.ID_PARTE ) ) AS UNIDADES_OBRA "+
"  FROM CENMAN_EM_OT_PARTE_TRABAJO PARTE , "+
"  \t ( SELECT ID_SECUENCIAL_ELEMENTOS "+
"  \t FROM CENBDE_V_ELEMENTOS "+
"  \t START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
"   \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS "+
"  WHERE "+
"  \t ( PARTE.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND "+
"  \t ( PARTE.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "+
"   ( ( ( TO_CHAR ( PARTE.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) ) "+
"  AND ( "+
"   ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( PARTE.FEC_EJECUCION , NULL , "+
"   ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PARTE.ID_OT ) , "+
"   PARTE.FEC_EJECUCION ) "+
"   AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( PARTE.FEC_EJECUCION , NULL , "+
"   ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PARTE.ID_OT ) , "+
"   PARTE.FEC_EJECUCION ) OR ? = 0 ) ) )"
, nBrowseMode , ResultSet.CONCUR_READ_ONLY );
        blockStatement3.setMaxRows(0);


    }


    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if ( !bSetConnection )
        {
          try
          {

              // A connection left open by a previous execute is reused, not requested again.
              if (conndbcenman == null)
              {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_Functional_Economical_Datas_method");
              }
          }
          catch (Exception excp)
          {
              // Failures are collected as text and signalled by returning false, so prepare can
              // raise them as a SQLException, which execute maps to code -1.
              strError = strError + "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
          }

        }
        return bOk;
    }


    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        // An external connection is left open, and the method reports success.
        if ( !bSetConnection )
        {
          try
          {
              if ( conndbcenman !=  null)
              {
                    refPool.freeConnection("dbcenman", "CENMAN_INV_Functional_Economical_Datas_method", conndbcenman);
              }
          }
          catch(Exception excp)
          {
              strError = strError + "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
          }
          // The reference is cleared even if freeing failed, so the same connection is never
          // handed back to the pool twice.
          conndbcenman = null;

        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Built separately and published only at the end, so a partial run never becomes
            // visible through getResults.
            Vector vResultSetAux = new Vector(4);
            // Se ejecuta la query del grupo de bloques, si la ejecucion ha fallado
            //  se lanza una excepcion
            Vector vBlockArguments0 = (Vector)vArguments.get(0);
            // Each block must carry exactly 12 values, one per bind variable in the SQL. Adding or
            // removing a placeholder means changing this check and the setter list in all four
            // blocks.
            if ( vBlockArguments0.size() != 12 )
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            blockStatement0.setString( 1 , (String)vBlockArguments0.get(0) );
            blockStatement0.setString( 2 , (String)vBlockArguments0.get(1) );
            blockStatement0.setString( 3 , (String)vBlockArguments0.get(2) );
            blockStatement0.setString( 4 , (String)vBlockArguments0.get(3) );
            // Numeric arguments arrive as strings and go through Double before truncation, so "12"
            // and "12.0" both bind 12, and "12.9" binds 12. A null or non-numeric string fails
            // here and is reported as code -2 by the generic catch.
            blockStatement0.setLong( 5 , (new Double((String)vBlockArguments0.get(4)).longValue()) );
            blockStatement0.setLong( 6 , (new Double((String)vBlockArguments0.get(5)).longValue()) );
            blockStatement0.setLong( 7 , (new Double((String)vBlockArguments0.get(6)).longValue()) );
            blockStatement0.setString( 8 , (String)vBlockArguments0.get(7) );
            blockStatement0.setLong( 9 , (new Double((String)vBlockArguments0.get(8)).longValue()) );
            blockStatement0.setString( 10 , (String)vBlockArguments0.get(9) );
            blockStatement0.setString( 11 , (String)vBlockArguments0.get(10) );
            blockStatement0.setLong( 12 , (new Double((String)vBlockArguments0.get(11)).longValue()) );
            Vector vBlockResult0 = new Vector(2);
            vBlockResult0.add(0 , "CENMAN_INV_FUNCTIONAL_ECONOMICAL_DATAS_QUERY");
            // The ResultSet belongs to its statement. It stays usable only until closeStatements
            // closes that statement, and it is created read-only with the cursor type given to
            // prepare.
            vBlockResult0.add(1 , blockStatement0.executeQuery());
            vResultSetAux.add(0 , vBlockResult0);
            // Se ejecuta la query del grupo de bloques, si la ejecucion ha fallado
            //  se lanza una excepcion
            Vector vBlockArguments1 = (Vector)vArguments.get(1);
            if ( vBlockArguments1.size() != 12 )
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            blockStatement1.setString( 1 , (String)vBlockArguments1.get(0) );
            blockStatement1.setString( 2 , (String)vBlockArguments1.get(1) );
            blockStatement1.setString( 3 , (String)vBlockArguments1.get(2) );
            blockStatement1.setString( 4 , (String)vBlockArguments1.get(3) );
            blockStatement1.setLong( 5 , (new Double((String)vBlockArguments1.get(4)).longValue()) );
            blockStatement1.setLong( 6 , (new Double((String)vBlockArguments1.get(5)).longValue()) );
            blockStatement1.setLong( 7 , (new Double((String)vBlockArguments1.get(6)).longValue()) );
            blockStatement1.setString( 8 , (String)vBlockArguments1.get(7) );
            blockStatement1.setLong( 9 , (new Double((String)vBlockArguments1.get(8)).longValue()) );
            blockStatement1.setString( 10 , (String)vBlockArguments1.get(9) );
            blockStatement1.setString( 11 , (String)vBlockArguments1.get(10) );
            blockStatement1.setLong( 12 , (new Double((String)vBlockArguments1.get(11)).longValue()) );
            Vector vBlockResult1 = new Vector(2);
            vBlockResult1.add(0 , "CENMAN_INV_FUNCTIONAL_ECONOMICAL_DATAS_QUERY");
            vBlockResult1.add(1 , blockStatement1.executeQuery());
            vResultSetAux.add(1 , vBlockResult1);
            // Se ejecuta la query del grupo de bloques, si la ejecucion ha fallado
            //  se lanza una excepcion
            Vector vBlockArguments2 = (Vector)vArguments.get(2);
            if ( vBlockArguments2.size() != 12 )
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            blockStatement2.setString( 1 , (String)vBlockArguments2.get(0) );
            blockStatement2.setString( 2 , (String)vBlockArguments2.get(1) );
            blockStatement2.setString( 3 , (String)vBlockArguments2.get(2) );
            blockStatement2.setString( 4 , (String)vBlockArguments2.get(3) );
            blockStatement2.setLong( 5 , (new Double((String)vBlockArguments2.get(4)).longValue()) );
            blockStatement2.setLong( 6 , (new Double((String)vBlockArguments2.get(5)).longValue()) );
            blockStatement2.setLong( 7 , (new Double((String)vBlockArguments2.get(6)).longValue()) );
            blockStatement2.setString( 8 , (String)vBlockArguments2.get(7) );
            blockStatement2.setLong( 9 , (new Double((String)vBlockArguments2.get(8)).longValue()) );
            blockStatement2.setString( 10 , (String)vBlockArguments2.get(9) );
            blockStatement2.setString( 11 , (String)vBlockArguments2.get(10) );
            blockStatement2.setLong( 12 , (new Double((String)vBlockArguments2.get(11)).longValue()) );
            Vector vBlockResult2 = new Vector(2);
            vBlockResult2.add(0 , "CENMAN_INV_FUNCTIONAL_ECONOMICAL_DATAS_QUERY");
            vBlockResult2.add(1 , blockStatement2.executeQuery());
            vResultSetAux.add(2 , vBlockResult2);
            // Se ejecuta la query del grupo de bloques, si la ejecucion ha fallado
            //  se lanza una excepcion
            Vector vBlockArguments3 = (Vector)vArguments.get(3);
            if ( vBlockArguments3.size() != 12 )
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            blockStatement3.setString( 1 , (String)vBlockArguments3.get(0) );
            blockStatement3.setString( 2 , (String)vBlockArguments3.get(1) );
            blockStatement3.setString( 3 , (String)vBlockArguments3.get(2) );
            blockStatement3.setString( 4 , (String)vBlockArguments3.get(3) );
            blockStatement3.setLong( 5 , (new Double((String)vBlockArguments3.get(4)).longValue()) );
            blockStatement3.setLong( 6 , (new Double((String)vBlockArguments3.get(5)).longValue()) );
            blockStatement3.setLong( 7 , (new Double((String)vBlockArguments3.get(6)).longValue()) );
            blockStatement3.setString( 8 , (String)vBlockArguments3.get(7) );
            blockStatement3.setLong( 9 , (new Double((String)vBlockArguments3.get(8)).longValue()) );
            blockStatement3.setString( 10 , (String)vBlockArguments3.get(9) );
            blockStatement3.setString( 11 , (String)vBlockArguments3.get(10) );
            blockStatement3.setLong( 12 , (new Double((String)vBlockArguments3.get(11)).longValue()) );
            Vector vBlockResult3 = new Vector(2);
            vBlockResult3.add(0 , "CENMAN_INV_FUNCTIONAL_ECONOMICAL_DATAS_QUERY");
            vBlockResult3.add(1 , blockStatement3.executeQuery());
            vResultSetAux.add(3 , vBlockResult3);
            // Si se ha llegado hasta aqui sin problemas la ejecucion se ha completado
            //  con exito
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
    	catch(GcqsQuerySystemException excp)
    	{
    		// Caught before the generic Exception handler so argument-count errors keep code 1 and
    		// are not rewrapped as -2.
    		throw excp;
    	}
    	catch(Exception excp)
    	{
    		// Covers casts of non-String arguments and failed number parsing.
    		throw new GcqsQuerySystemException(-2, excp.toString());
    	}
    }


}
