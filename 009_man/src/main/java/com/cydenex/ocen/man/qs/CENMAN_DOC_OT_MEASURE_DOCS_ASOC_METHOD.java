/*
 * Runs one parameterised query that lists documents linked to the measure rows of a given ID_OT,
 * with document type descriptions filtered by language, behind the IExecutorMethod contract. init
 * records the upper-cased user language and the argument blocks. prepare checks the block count,
 * obtains a connection, passes the SQL through replaceLanguage and compiles it. executeQuerys
 * binds four placeholders from three argument values and stores the open ResultSet under a fixed
 * query name. getResultSet or getResults read it, and closeStatements closes the statement and
 * frees any pooled connection.
 */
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

public class CENMAN_DOC_OT_MEASURE_DOCS_ASOC_METHOD
    implements IExecutorMethod
{
    private String strError=null;
    private String strMethodName=null;
    /**
     * Must hold exactly one block: a Vector of three strings, the language code, the entity type
     * code and the numeric ID_OT text.
     */
    private Vector vArguments=null;
    /**
     * Null until executeQuerys succeeds; then one Vector of [query name, open ResultSet].
     */
    private Vector vResultSet=null;
    /**
     * Once true, openConnections and closeConnections skip the pool and the caller owns
     * conndbcenman.
     */
    private boolean bSetConnection=false;
    private String strLanguageUser=null;

    private PreparedStatement ps0=null;

    private Pool refPool=Pool.getInstance();
    private Connection conndbcenman=null;


    public void init(java.lang.String strMethod
					 , Vector vArgumentValues
					 , long lUserId
					 , String strUserName
					 , long lProfileId
					 , String strLanguage
					 , String strCountry) {
        this.strMethodName = strMethod;
        // Upper-cased once, so "es" becomes "ES"; a null language throws NullPointerException
        // here.
        this.strLanguageUser = strLanguage.toUpperCase();
        
        this.vArguments = vArgumentValues;

    }

    public void setConnection(Connection conn){
        if (conn !=null){
            // Runs while the flag is still false, so a connection previously taken from the pool
            // goes back before being replaced.
            closeConnections();
    		this.conndbcenman=conn;
            bSetConnection=true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Any name other than this fixed one fails with code 13; before a successful execute,
        // vResultSet is null and the lookup fails.
        if (strQueryName.equals("CENMAN_DOC_OT_MEASURE_DOCS_ASOC_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,
				strQueryName);

    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch(SQLException ex){
            // Wraps SQL failures from prepare as code -1.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(String strMethod, Vector vArgumentsParam
                 , int nBrowseMode) throws GcqsQuerySystemException {
            try{
                // Closes the earlier statement and releases a pooled connection, so the new
                // arguments run on a freshly prepared statement.
                closeStatements();
                this.strMethodName = strMethod;
                this.vArguments = vArgumentsParam;
                prepare(nBrowseMode);
                return executeQuerys();
            }catch (GcqsQuerySystemException ex) {
                throw ex;
            }catch(SQLException ex){
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }

    }

    public Vector getResults() {
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException {
       strError=new String();
       boolean bError=false;

       try{
           if (ps0!=null)
                ps0.close();
       }catch(SQLException sqlex){
           strError= strError+ "Msg="+sqlex.getMessage()
                     + ", Error code="+sqlex.getErrorCode()
                     + ", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
       }
       ps0=null;

       // Statement and connection failures both surface as one SQLException.
       if (bError || !closeConnections())
            throw new SQLException(strError);
    }


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

        // One block for one query; other counts fail with code 6 before a connection is requested.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    		if (!openConnections())
    			throw new SQLException(strError);


    		 // The scalar subqueries fill DES_NODO and DES_ESTADO_DOCUM and yield null when no row
    		 // matches; the TD inline view limits type descriptions to one language.
    		 String sQueryToken0=
    		    "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM, "+
    		      "   DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM, "+
    		      "   DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION, "+
    		      "   TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO, "+
    		      "   (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO, "+
    		      "   DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM, "+
    		      "   (SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM, "+
    		      "   DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM, "+
    		      "   DOC.COD_EXTERNO COD_EXTERNO,  "+
    		      " DOC.OBSERVACIONES   "+
    		       " FROM CENBDT_V_DOC_DOCUMENTOS DOC,   " +
    		             " (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM" +
    		                  " WHERE NVL (COD_IDIOMA, ? ) = ? ) TD,   " +
    		             " CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT,   " +
    		                    " CENBDT_V_DOC_TIPO_ENTIDAD TIPENT, CENMAN_EM_OT_MEDIDAS   " +
    		                    " WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO   " +
    		                        " AND DOC.ID_DOCUM = DOCENT.ID_DOCUM   " +
    		                        " AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD   " +
    		                        " AND TIPENT.COD_TIPO_ENTIDAD = ?   " +
    		                        " AND DOCENT.ID_ENTIDAD = CENMAN_EM_OT_MEDIDAS.ID_OT_MEDIDAS   "+
    		                         " AND CENMAN_EM_OT_MEDIDAS.ID_OT = ?";


    		// Every LAN_i18N token is replaced with the upper-cased language from init before
    		// compiling; text without the token is unchanged.
    		String sQueryToken =replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

    		// The browse mode sets the ResultSet type, TYPE_FORWARD_ONLY by default; results are
    		// read-only.
    		ps0=conndbcenman.prepareStatement(sQueryToken,nBrowseMode
                     ,ResultSet.CONCUR_READ_ONLY);
            // 0 means no driver row limit.
            ps0.setMaxRows(0);

    }

    /**
     * Replaces each non-overlapping match from left to right; for example ("A LAN_i18N B
     * LAN_i18N", "LAN_i18N", "ES") gives "A ES B ES".
     */
    public static String replaceLanguage(String aInput,
                                           String aOldPattern,
                                           String aNewPattern){
        // An empty pattern would match at startIdx without advancing it and loop forever, so the
        // input is returned as is.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            // add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );

            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk=true;
        strError=new String();
        if (!bSetConnection){
            try{
        		// Taken from the pool only when none is held, so repeated execute calls share one
        		// connection until it is released.
        		if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_DOC_OT_MEASURE_DOCS_ASOC_METHOD");
            }catch(java.lang.Exception excp){
                strError= strError+ "Msg="+excp.getMessage() + "\r\n";
                bOk=false;
            }
        }
        return bOk;
    }


    private boolean closeConnections() {
        boolean bOk=true;
        strError=new String();
        if (!bSetConnection){
            try{
        		if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_DOC_OT_MEASURE_DOCS_ASOC_METHOD", conndbcenman);
            }catch(java.lang.Exception excp){
                strError= strError+ "Msg="+excp.getMessage() + "\r\n";
                bOk=false;
            }

            // Cleared even if freeing failed, so the next open asks the pool for a new one.
            conndbcenman=null;
        }
        return bOk;

    }

    private boolean executeQuerys() throws GcqsQuerySystemException{
        try{
            Vector vResultSetAux=new Vector(1);
            Vector vQueryArgument=null;

        	vQueryArgument=(Vector)vArguments.get(0);

            // Three values are required; other sizes fail with code 1.
            if (vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

        	// Argument 0 fills both placeholders of NVL(COD_IDIOMA, ?) = ?, which keeps type rows
        	// whose COD_IDIOMA equals it or is null: with "ES", rows marked ES or unmarked pass,
        	// rows marked EN do not.
        	this.ps0.setString(1,(String)vQueryArgument.get(0));
        	this.ps0.setString(2,(String)vQueryArgument.get(0));
        	// Argument 1 selects the COD_TIPO_ENTIDAD the documents must be linked through.
        	this.ps0.setString(3,(String)vQueryArgument.get(1));
        	// Argument 2 is ID_OT, parsed through Double and truncated, so "17.9" binds 17;
        	// non-numeric text is reported as code -2.
        	this.ps0.setLong(4,(new Double((String)vQueryArgument.get(2))).longValue());
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENMAN_DOC_OT_MEASURE_DOCS_ASOC_QUERY");
            // The ResultSet stays tied to ps0 and is readable only until closeStatements closes
            // it.
            vResultSetQuery.add(1,this.ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Assigned only after the query succeeds, so a failure keeps the previous results.
            this.vResultSet=vResultSetAux;
            return true;
        }catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1L,
		sqlex.toString());
        }catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch(Exception ex){
            // Class-cast and number-format failures from the argument values end up here as code
            // -2.
            throw new GcqsQuerySystemException(-2L,
		ex.toString());
        }

    }
}
