package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmQueryCostsDataResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryCostsDataResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * <p>Helper to access CENMAN BD to obtain date of management of Executive Maintenance of type orders
 * by Node.</p>
 */
public class CenManEMCostsDataByNodeHelper {

    /**
     * Initial size for vectors and hashtables.
     */
    private final static int _INITIAL_SIZE = 10;

    private final static int _INPUT = 0;

    /**
     * toString() method override. Uses ObjectAnalyzer.
     */
    @Override
    public String toString() {

        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Builds an <code>CenManEMCostsDataByNodeHelper</code> using another hashtable.
     * This uses the same storage that the hashtable given.
     *
     * @param dataList <code>Hashtable</code> including the data, using another <code>HashTable</code>
     * each one for order type.
     */
    public CenManEMCostsDataByNodeHelper(Hashtable dataList) {
       // listOfNodesInfo is static, so this replaces the per-id table shared by every instance and
       // by every thread still running. Entries stored earlier under other ids can no longer be
       // reached through this class.
       listOfNodesInfo = dataList;
    }

   /**
     * Obtains the data from the DB.
     * Uses a background thread to obtain the data.
     * Stores the data obtained as an XML result document
     * with KEY_SESSION like the id of the thread.
     *
     * @param header <code>CenRqHeaderData</code> to have information about profiles, locales and so on.
     * @param req <code>ICenmanEmQueryHoursCostRequest</code> containing any parameters to make the search.
     * @param input <code>CenManEmInputParam</code> the input for the search itself, the parameters.
     * @param resourceBundle <code>ResourceBundle</code> Resource file used for the errors.
     * @param strId <code>String</code> id of thread and key of cache storage for items.
     * @throws SQLException If there's any error while reading
     * @throws CenBusinessRuleException If there's a problem of Business logic
     * @throws InvalidRequest If input data is incorrect.
     */
    public void obtainData(CenRqHeaderData header, ICenmanEmQueryHoursCostRequest req, final CenManEmInputParam input,
                           final ResourceBundle resourceBundle, final String strId) throws InvalidRequest, CenBusinessRuleException, SQLException {

        final CenManEmInputParam linput = input;
        // req is not declared final, and a local class can only capture final locals, hence these
        // copies.
        final ICenmanEmQueryHoursCostRequest lreq = req;
        final ResourceBundle lresource = resourceBundle;
        final String strKey = strId;
        // This is stored on the instance rather than captured. The thread reads rqHeader when it
        // writes the result, so it sees the header of the latest call on this instance.
        rqHeader = header;

        // obtainData returns as soon as the thread starts. Results reach callers only through the
        // thread-session table, where updateThread with state 1 marks success. Errors are only
        // logged.
        class ThreadCosts extends Thread {

            /**
             * This method is used to run the background thread to read data and store it to cache
             * and XML data.
             */
            @Override
            public void run() {
                Hashtable listOfData;
                ICenmanEmQueryCostsDataResult result;
                try {
                    // These steps must stay in this order. readDataCosts reads the caches this
                    // step stores under strKey, and getHashCosts must read listOfNodesInfo before
                    // deleteCostsRead removes that entry. All four caches are static, so
                    // concurrent runs stay apart only if each uses its own strKey.
                    if (linput.getReadGroupTec()){
                       // obtain the list of tech group and puts them in a cache.
                       obtainListOfTecGroup(linput, strKey);
                    }else{
                       // obtain the list of nodes and puts them in a cache.
                       obtainListOfNodes(linput, strKey);
                    }
                    // read data and puts them in cache.
                    readDataCosts(linput, lresource, lreq, strKey);
                    // puts all the data in a Hashtable.
                    listOfData = getHashCosts(strKey);
                    // flushes the data read in cache
                    deleteCostsRead(strKey);
                    // result object creation.
                    result = new CenmanEmQueryCostsDataResultDOMImpl();
                    result = CenManEMCostsDataByNodeService.buildResult (listOfData, lresource);
                    result.setCountry(rqHeader.getCountry());
                    result.setLanguage(rqHeader.getLanguage());
                    result.setMethod(lreq.getMethod());
                    result.setUser(lreq.getUser());
                    result.setProfile(lreq.getProfile());
                    result.setSessionId(lreq.getSessionId());
                    result.setSessionAuthorityId(lreq.getSessionAuthorityId());

                    // translates the string to a document to store in BD using an XML object
                    Document doResult = DOMHelper.stringToDOM(result.toString());
                    // creates the where part of SQL, doubling quotes of the key.
                    String strWhere = "KEY_SESSION = '" + (strKey == null ? null : strKey.replace("'", "''")) + "' AND TYPE = '" + strType + "'" ;
                    // inserts the data read in the result table in Bd.
                    CenBdtThreadSessionHelper.setXMLResultDocument (rqHeader, strWhere, doResult);
                    //update the state of the data read in BD too.
                    CenBdtThreadSessionHelper.updateThread (rqHeader, strKey, new Long(1), "", strType);
                }
                catch (CenBusinessRuleException e) {
                    // A checked error stops the run after logging, and no result or state is
                    // written. If the failure came before deleteCostsRead, the cache entries for
                    // strKey stay in place.
                    Log.getInstance().error(e.toString());
                }
                catch (SQLException e) {
                    Log.getInstance().error(e.toString());
                }
                catch (InvalidResult e) {
                    Log.getInstance().error(e.toString());
                }
                catch (InvalidRequest e) {
                    Log.getInstance().error(e.toString());
                }
            }
       }

        //       Creates and starts a backgroud thread to read the data.
       new ThreadCosts().start();
    }

    /**
     * Obtains the value of read tuples so far for that session id.
     * Returns the number or 0 if it's not found.
     *
     * @param strId <code>String</code> useful identificator with the session id.
     * @return number of tuples read so far.
     */
    public int obtainCostsRead (String strId) {

       // An id with no stored count yields 0.
       Integer nCont = (Integer) hashCosts.get (strId);
       if (nCont == null ) nCont = new Integer(0);
       return nCont;
    }

    /**
     * Flushes the cache of all the data stored for this id accumulated while reading the BD.
     *
     * @param strId <code>String</code> useful identificator with the session id.
     */
    public void deleteCostsRead (String strId) {

       // Hashtable rejects null keys, so a null strId throws NullPointerException. Removing an id
       // that is absent does nothing.
       hashCosts.remove (strId);
       listOfNodes.remove (strId);
       listOfNodesInfo.remove(strId);
       listOfTechGroup.remove(strId);
    }

    /**
     * Reads all the data from a database table.
     * Stores data in the cache storage.
     *
     * @param input <code>CenManEmInputParam</code> object containing params to search.
     * @param resourceBundle <code>ResourceBundle</code> to read the i18n error messages.
     * @param request <code>ICenmanEmQueryHoursCostRequest</code> object containing the user and other details.
     * @param strId <code>String</code> useful identificator with the session id.
     * @throws SQLException If errors with query, connection, in BD.
     * @throws CenBusinessRuleException If errors business logic while building query.
     */
    private void readDataCosts (final CenManEmInputParam input, ResourceBundle resourceBundle,
                                ICenmanEmQueryHoursCostRequest request,String strId) throws  CenBusinessRuleException, SQLException {

        // The connection is taken before the try, so a failure here leaves nothing to free. Once
        // obtained, it is always returned to the pool in finally.
        Connection lconn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());

       try {
           // throws the query to read the date of the BD.
           throwQueryCosts (input, lconn, strId);
       }
       catch(SQLException e) {
           throw e;
       }
       catch(CenBusinessRuleException e) {
           throw e;
       }
       finally {
           Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), lconn);
       }
    }

    /**
     * <p>Obtains the Hashtable with all the data read of that thread id from the data.</p>
     *
     * @param strId <code>String</code> useful identificator with the session id.
     * @return <code>Hashtable</code> containing the data.
     */
    public Hashtable getHashCosts(String strId) {

         // Returns null when nothing is stored for the id, for example after deleteCostsRead.
         return (Hashtable) listOfNodesInfo.get(strId);
    }

    /**
     * <p>Throws a query to the BD of the technical group  with filters.</p>
     *
     * @param input <code>CenManEmInputParam</code> containing the filters to control the query.
     * @param strId <code>String</code> useful as an Id for this thread.
     * @throws SQLException If errors with query, connection, in BD.
     */
    private void obtainListOfTecGroup(final CenManEmInputParam input, String strId) throws SQLException {
        CenManEmInfoCosts info = null;
        Hashtable gridAux = new Hashtable(_INITIAL_SIZE);
        Hashtable gridDataAux = new Hashtable(_INITIAL_SIZE);
        Connection lconn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
        // builds SQL
        String strQuery =  "SELECT ROWNUM, CODIGO, DESCRIPCION " +
                           "FROM  CENBDT_V_GRUPO_TECNICO " +
                           "WHERE (CODIGO = ? OR 0  = ? )";

        PreparedStatement prepStatement = lconn.prepareStatement(strQuery);
        // complete values for parameters of SQL
        prepStatement.setString(1, input.getCodGrupoTec());
        // A filter value of 0 makes "0 = ?" true and lists every group. Any other value keeps only
        // rows whose CODIGO equals the code.
        prepStatement.setLong(2, input.getFilterGrupoTec());
        ResultSet result = prepStatement.executeQuery();
        try {
           while (result.next()) {
               // ROWNUM numbers the rows 1, 2, 3 in fetch order and serves as the group's id in
               // both caches for this run.
               long id = result.getLong("ROWNUM");
               String strCode = result.getString("CODIGO");
               // wasNull refers to CODIGO, the last column read.
               if (!result.wasNull()) {
                  info = new CenManEmInfoCosts();
                  info.setIdSecuencialElementos(new Long(id));
                  info.setCodFuncional(result.getString("CODIGO"));
                  info.setDesFuncional(result.getString("DESCRIPCION"));
                  info.setCodGrupoTec(result.getString("CODIGO"));
                  gridDataAux.put(new Long(id), info);

                  // Maps each group code to its id. processQueryOne uses it to find the entry for a
                  // cost row's COD_GRUPO_TECNICO.
                  gridAux.put(strCode, new Long(id));
               }
      }
      // Both tables are stored under the thread id, and any earlier entry for the same id is
      // replaced.
      listOfTechGroup.put(strId, gridAux);
      listOfNodesInfo.put(strId, gridDataAux);
      prepStatement.close();
      result.close();
    }
    catch (SQLException e) {
        throw e;
    }
    finally {
        Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), lconn);
    }
    }

   /**
     * <p> Builds the query for the nodes under the element filtered by element class.</p>
     *
     * @return <code>StringBuffer</code> containing the query.
     */
    private StringBuffer  makeNormalQuery () {
        // Walks down from the element id to all its descendants and keeps those of the given class
        // as start elements. It then walks down again from each start element. NIVEL 1 marks each
        // start element, so one node can appear under several of them.
        StringBuffer strBuff = new StringBuffer(1000);
        strBuff.append("SELECT AUX.*,         CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO         ");
        strBuff.append("FROM         (SELECT LEVEL AS NIVEL, ID_SECUENCIAL_ELEMENTOS,         ");
        strBuff.append("ID_SECUENCIAL_INVENTARIO,         COD_FUNCIONAL, NOM_FUNCIONAL        ");
        strBuff.append("FROM CENBDE_V_ELEMENTOS        START WITH ID_SECUENCIAL_ELEMENTOS IN ");
        strBuff.append(" (              SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS                 ");
        strBuff.append("FROM CENBDE_V_ELEMENTOS ,                CENBDE_V_INVENTARIO ,                ");
        strBuff.append("( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS                FROM               ");
        strBuff.append(" CENBDE_V_ELEMENTOS ELEM1               START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?");
        strBuff.append("                CONNECT BY PRIOR COD_FUNCIONAL =                  COD_FUNCIONAL_PADRE ) TABLA ");
        strBuff.append("              WHERE                ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =   ");
        strBuff.append("             CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO )                ");
        strBuff.append("AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ?)                ");
        strBuff.append("AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =                TABLA.ID_SECUENCIAL_ELEMENTOS ))        ");
        strBuff.append("CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) AUX,         CENMAN_INV_MANTENIMIENTO        ");
        strBuff.append("WHERE (CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO =         AUX.ID_SECUENCIAL_INVENTARIO)");
        return strBuff;
    }

    /**
     * <p> Builds the query for the nodes under a single element.</p>
     *
     * @return <code>StringBuffer</code> containing the query.
     */
    private StringBuffer  makeSingleQuery () {
        // There is one placeholder, the element id. NIVEL 1 is that element itself, and every
        // other row is a descendant.
        StringBuffer strBuff = new StringBuffer(1000);
        strBuff.append(" SELECT AUX.*,         CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO    ");
        strBuff.append(" FROM         ( SELECT LEVEL AS NIVEL, ");
        strBuff.append("ELEM1.ID_SECUENCIAL_ELEMENTOS, ");
        strBuff.append(" ELEM1.ID_SECUENCIAL_INVENTARIO, ");
        strBuff.append("COD_FUNCIONAL, NOM_FUNCIONAL        ");
        strBuff.append("FROM CENBDE_V_ELEMENTOS ELEM1");
        strBuff.append(" START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?");
        strBuff.append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) AUX, ");
        strBuff.append("         CENMAN_INV_MANTENIMIENTO                WHERE (CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO =         AUX.ID_SECUENCIAL_INVENTARIO)");
        return strBuff;
    }

   /**
     * <p>This method opens a connection with BD and throws the query to read the data from BD.</p>
     *
     * @param input <code>CenManEmInputParam</code> containing the filters to control the query.
     * @param strId <code>String</code> useful as an Id for this thread.
     * @throws SQLException If errors with query, connection, in BD.
     */
    private void obtainListOfNodes(final CenManEmInputParam input, String strId) throws  SQLException{
        StringBuffer strBuff = new StringBuffer(1000);
        // Stays 0 until the first level-1 row in normal mode.
        long mainid = 0;
        Hashtable gridAux = new Hashtable(_INITIAL_SIZE);
        Hashtable gridDataAux = new Hashtable(_INITIAL_SIZE);
        int cont = 0;
        Vector listOfMainIds = null;
        boolean boooneId = false;

        Connection lconn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
        try {

            // The same blank test is in throwQueryCosts, and both must agree so the node cache
            // matches the shape of the costs query.
            if ((input.getCodElem() != null) && (!input.getCodElem().trim().equals("")))  {
                boooneId = false;
            } else {
                boooneId = true;
                }

            PreparedStatement prepStatement;

            if (!boooneId) {
               strBuff = makeNormalQuery();
               String strStat = strBuff.toString();
               prepStatement = lconn.prepareStatement(strStat);
               prepStatement.setLong(1, input.getIdElem());
               prepStatement.setString(2, input.getCodElem());
            } else {
              strBuff = makeSingleQuery();
              String strStat = strBuff.toString();
              prepStatement = lconn.prepareStatement(strStat);
              prepStatement.setLong(1, input.getIdElem());
            }

            ResultSet result = prepStatement.executeQuery();

            Log.getInstance().trace("Termina consulta para obtener nodos "
                           + new java.util.Date());


            while (result.next()) {
                long level = result.getLong("NIVEL");
                long id = result.getLong("ID_SECUENCIAL_ELEMENTOS");

                // wasNull refers to ID_SECUENCIAL_ELEMENTOS, the last column read before it.
                if (!result.wasNull()) {
                    // mainid carries over to the following rows, so every descendant row is
                    // attributed to the last level-1 row seen. This relies on each tree's rows
                    // arriving with its level-1 row first.
                    if ((level == 1) && (!boooneId)) {
                       mainid = id;
                       CenManEmInfoCosts info = new CenManEmInfoCosts();
                       info.setIdSecuencialElementos(new Long(id));
                       info.setCodFuncional(result.getString("COD_FUNCIONAL"));
                       info.setDesFuncional(result.getString("NOM_FUNCIONAL"));
                       info.setCodGrupoTec(result.getString("COD_GRUPO_TECNICO"));
                       gridDataAux.put(new Long(id), info);
                    }else if ((level == 1) && (boooneId)){
                         // In single mode the root is always the requested element, which is the
                         // only level-1 row.
                         mainid = input.getIdElem();
                         if (mainid == id){
                            id = input.getIdElem();
                            CenManEmInfoCosts info = new CenManEmInfoCosts();
                            info.setIdSecuencialElementos(new Long(id));
                            info.setCodFuncional(result.getString("COD_FUNCIONAL"));
                            info.setDesFuncional(result.getString("NOM_FUNCIONAL"));
                            info.setCodGrupoTec(result.getString("COD_GRUPO_TECNICO"));
                            gridDataAux.put(new Long(id), info);
                         }
                    }

                    // Each row appends one root id, so a node lying under two level-1 elements
                    // lists both. processQueryOne then adds its costs to each of them.
                    if (gridAux.containsKey(new Long(id))) {
                        listOfMainIds = (Vector) gridAux.get(new Long(id));
                        listOfMainIds.addElement(new Long (mainid));

                    } else {
                        listOfMainIds = new Vector(_INITIAL_SIZE);
                        listOfMainIds.add(new Long (mainid));
                        gridAux.put(new Long(id), listOfMainIds);
                    }
                }
                cont++;
            }

             listOfNodes.put(strId, gridAux);
             listOfNodesInfo.put(strId,gridDataAux);
             Log.getInstance().trace("Termina de escribir datos de " + cont + " nodos "
                           + new java.util.Date());

             prepStatement.close();
             result.close();
        }
        catch (SQLException e) {
          throw e;
        } finally {
            Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), lconn);
        }
    }

   /**
     * <p>This method builds the SQL sentence to obtain info of the
     * table from the BD.</p>
     *
     * @param boooneId <code>boolean</code> flag to know if there's only one node.
     * @return StringBuffer containing the SQL.
     */
    private StringBuffer buildQueryCosts(boolean boooneId) {

      // Each row is one work part (ID_PARTE) with four cost sums, and NVL turns a part with no
      // rows in a detail table into 0. COSTE_CONTRATA adds admin hours times rate, lump sums and
      // UUOO totals. COSTE_MATERIAL adds materials and spare parts. Example: 2 admin hours at 30
      // plus a lump sum of 100 give COSTE_CONTRATA 160.
      StringBuffer strBuff = new StringBuffer(1000);
      strBuff.append (" SELECT ID_PARTE,  " +
           "( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA *  " +
           "CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 )  " +
           "FROM CENMAN_EM_PARTE_RRHH_PROPIO  WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = TABLA.ID_PARTE ) "+
           "AS COSTE_PROPIO ," +
           "  ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA *  " +
           "CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 )  " +
           "FROM CENMAN_EM_PARTE_RRHH_ADMIN  " +
           "WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = TABLA.ID_PARTE ) + " +
           " ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) " +
           "  FROM CENMAN_EM_PARTE_TANTO_ALZADO  " +
           "WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = TABLA.ID_PARTE ) + " +
           "( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) " +
           " AS COSTE_PROPIO " +
           " FROM CENMAN_EM_PARTE_TOTAL_UUOO  " +
           "WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = TABLA.ID_PARTE ) "+
           " AS COSTE_CONTRATA ," +
           " ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO *  " +
           "CENMAN_EM_PARTE_MATERIAL.CAN_REAL ) , 0 ) AS COSTE_MATERIAL  " +
           "FROM CENMAN_EM_PARTE_MATERIAL  " +
           "WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = TABLA.ID_PARTE ) + "  +
           "   ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO *  " +
           " CENMAN_EM_PARTE_REPUESTOS.CAN_REAL ) , 0 ) AS COSTE_REPUESTOS " +
           " FROM CENMAN_EM_PARTE_REPUESTOS  " +
           "WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = TABLA.ID_PARTE )"+
           " AS COSTE_MATERIAL ," +
           " ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO *  " +
           "CENMAN_EM_PARTE_OTROS.CAN_REAL ) , 0 ) AS COSTE_OTROS  " +
           "FROM CENMAN_EM_PARTE_OTROS  WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = TABLA.ID_PARTE ) "+
           " AS COSTE_OTROS," +
           " ID_SECUENCIAL_ELEMENTOS, COD_GRUPO_TECNICO, PLANTA FROM " +
           "	( SELECT CENMAN_EM_OT_PARTE_TRABAJO. " +
           "	ID_SECUENCIAL_ELEMENTOS , " +
           "	CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , " +
           "	CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO, " +
           "	(select NOM_FUNCIONAL from cenbde_v_elementos, " +
           "	CENMAN_INV_elementos  " +
           "	where cenbde_v_elementos.id_secuencial_elementos =  " +
           "	CENMAN_INV_elementos.id_planta and " +
           "	CENMAN_INV_elementos.id_secuencial_elementos =  " +
           "	CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS) AS PLANTA " +
           "	FROM   CENMAN_INV_MANTENIMIENTO , " +
           "	 	   CENMAN_EM_ORDEN_TRABAJO , " +
           "	 	   CENMAN_EM_OT_PARTE_TRABAJO," );

       // This shape has 4 placeholders: element id, group-not-null flag, group code and group
       // filter flag. The other shape adds the element class after the id, for 5. The 14 below
       // bring the total to 18 or 19, in the order setParamsMulti binds them.
       if (boooneId) {
        strBuff.append (" (SELECT TABLA.ID_SECUENCIAL_ELEMENTOS  " +
                        "FROM CENMAN_INV_MANTENIMIENTO,  " +
                        "( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS, ELEM1.ID_SECUENCIAL_INVENTARIO  " +
                        "		 FROM CENBDE_V_ELEMENTOS ELEM1  " +
                        "		 START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?   " +
                        "		 CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE )TABLA  " +
                        "WHERE CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO =  TABLA.ID_SECUENCIAL_INVENTARIO  " +
                        "AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO IS NOT NULL OR 0 = ?)  " +
                        "AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0=?)) Q2"); //end subquery
       } else {
        strBuff.append (" (SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " +
                        " FROM CENBDE_V_ELEMENTOS, CENMAN_INV_MANTENIMIENTO,  " +
                        "	( SELECT ID_SECUENCIAL_ELEMENTOS      FROM CENBDE_V_ELEMENTOS  " +
                        "	 START WITH ID_SECUENCIAL_ELEMENTOS IN (  " +
                        "	 SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " +
                        "   FROM CENBDE_V_ELEMENTOS ,  " +
                        "	 CENBDE_V_INVENTARIO ,  " +
                        "	 ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS  " +
                        "	 FROM CENBDE_V_ELEMENTOS ELEM1  " +
                        "	 START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?  " +
                        "	 CONNECT BY PRIOR COD_FUNCIONAL =  " +
                        "	 COD_FUNCIONAL_PADRE ) TABLA  " +
                        "    WHERE  " +
                        "	 CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =  " +
                        " 	 CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND  " +
                        "	 ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? ) AND  " +
                        "	 ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  " +
                        "	 TABLA.ID_SECUENCIAL_ELEMENTOS ))  " +
                        "	 CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) AUX " +
                        "WHERE ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) " +
                        " AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = AUX.ID_SECUENCIAL_ELEMENTOS " +
                        " AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO IS NOT NULL OR 0 = ?)  " +
                        " AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0=?))Q2"); //End subquery
      }

       // A part with FEC_EJECUCION counts when that date is in range, and a part without it counts
       // when the order's FEC_REAL_FINAL_TS is in range. A date filter flag of 0 makes "0 = ?"
       // true and disables both ranges, and every "X = ? OR 0 = ?" pair follows the same rule.
       strBuff.append (" WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =  " +
                       "	  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) AND  " +
                       "	  ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ?) AND  " +
                       "	  ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0 = ?) AND  " +
                       "	  ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = ? OR 0 = ?) AND  " +
                       "	  ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0 = ? ) AND  " +
                       "	  ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) " +
                       " 	  AND ( ? ) OR 0 = ?) AND CENMAN_EM_OT_PARTE_TRABAJO. " +
                       "	  FEC_EJECUCION IS NOT NULL " +
                       " 	  OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) " +
                       " 	  AND ( ? ) OR 0 = ?)  " +
                       "	  AND CENMAN_EM_OT_PARTE_TRABAJO. " +
                       "	  FEC_EJECUCION IS NULL ) AND  " +
                       "	  ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS =  " +
                       "	  Q2.ID_SECUENCIAL_ELEMENTOS ) AND  " +
                       "	  ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO =	 " +
                       " 	  CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO )) TABLA ");


    // The statement text holds only placeholders, so the logged SQL carries no filter values.
    Log.getInstance().info(strBuff.toString());
    return strBuff;

    }

   /**
     * <p>This method throws the query to read the data from BD.</p>
     *
     * @param input <code>CenManEmInputParam</code> containing the filters to control the query.
     * @param conn <code>Connection</code> to BD for this query.
     * @param strValue <code>String</code> value assigned to this thread.
     * @throws SQLException If errors with query, connection, in BD.
     */
    private void throwQueryCosts (final CenManEmInputParam input, Connection conn, String strValue) throws  SQLException, CenBusinessRuleException{

       boolean boooneId;
       // Must match the test in obtainListOfNodes; setParamsMulti shifts its parameters by the
       // same test.
       if  ((input.getCodElem() != null) && (!input.getCodElem().trim().equals(""))) {
        boooneId = false;
       } else {
        boooneId = true;
       }


      // all the filters has been assigned, built the whole where complete clause.
      StringBuffer strBuff;
      // With filterElem 0 the single-element shape is always used, whatever getCodElem holds. This
      // matches setParamsMulti, which binds the class code only when filterElem is not 0.
      if (input.getFilterElem()==0){
          // creates the where part of SQL using the values obtained from the Servlet.
          strBuff = buildQueryCosts(true);
      } else{
           strBuff = buildQueryCosts(boooneId);
      }

      try {

          String strStat = strBuff.toString();
          PreparedStatement prepStatement = conn.prepareStatement(strStat);

          //fill the WHERE part with the parameters.
          setParamsMulti(prepStatement, input, boooneId);

          Log.getInstance().trace("Empieza consulta costes "
                           + new java.util.Date());
          ResultSet result = prepStatement.executeQuery();
          // process the query result and get it together in the hashtable
          processQueryOne(result, strValue, input);
          Log.getInstance().trace("Termina de colocar datos "
                           + new java.util.Date());


          prepStatement.close();
          result.close();
      }
      catch (SQLException e) {
          throw e;
      }
      catch(CenBusinessRuleException e) {
          throw e;
      }
   }

   /**
     * <p>This method reads the params of the servlet and fills the Query with them.</p>
     *
     * @param prepStatement <code>PreparedStatement</code> To do the query two store the params
     * @param input <code>CenManEmInputParam</code> Values to search and filter the query.
     * @param boooneId <code>boolean</code> indicates if it's only an Id or a sequence of them are expected.
     * @throws SQLException If a parameter can't be set.
     * @throws CenBusinessRuleException If errors of business logic.
     */
    private void setParamsMulti(PreparedStatement prepStatement, final CenManEmInputParam input, boolean boooneId) throws CenBusinessRuleException, SQLException {

         java.sql.Date dValue = new java.sql.Date (0);
         int cont = 0;

        // Parameter 1 is always the START WITH element id, in both shapes.
        prepStatement.setLong(1, input.getIdElem());

        // cont shifts every later index by one when the element class placeholder exists. The
        // normal shape then binds 19 parameters and the single shape 18. This test must select the
        // same shape that throwQueryCosts chose for buildQueryCosts.
        if  ((!boooneId) && (input.getFilterElem() != 0)) {
             prepStatement.setString(2, input.getCodElem());
             cont = 1;
        }

        if (input.getFilterElem() == 0){
           // Value 1 makes "0 = ?" false, so only inventory rows with a technical group pass.
           // Value 0 also lets rows without one through.
           prepStatement.setLong(2 + cont, 1);
        }else{
           prepStatement.setLong(2 + cont, 0);
        }

        // The SQL group filter is applied only when filterElem is 0. Otherwise it is disabled with
        // 0, and processQueryOne filters by group per row, since a descendant may be kept through
        // its root's group.
        if (input.getFilterElem() == 0){
            prepStatement.setString(3 + cont, input.getCodGrupoTec());
            prepStatement.setLong(4 + cont,input.getFilterGrupoTec());
        }else{
            prepStatement.setString(3 + cont, input.getCodGrupoTec());
            prepStatement.setLong(4 + cont, 0);
        }
        prepStatement.setString(5 + cont , input.getCodService());
        prepStatement.setLong(6 + cont , input.getFilterService());
        prepStatement.setLong(7 + cont , input.getIdTipoTbjo());
        prepStatement.setLong(8 + cont , input.getFilterTipoTbjo());
        prepStatement.setLong(9 + cont , input.getFlgProgram());
        prepStatement.setLong(10 + cont, input.getFilterProgram());
        prepStatement.setLong(11 + cont , input.getIdProyect());
        prepStatement.setLong(12 + cont, input.getFilterProyect());
        // Date.valueOf needs yyyy-[m]m-[d]d text and otherwise throws IllegalArgumentException.
        // run() does not catch that, so the thread ends without updating its state.
        prepStatement.setDate(13 + cont , java.sql.Date.valueOf(input.getBeginDate()));
        prepStatement.setDate(14 + cont, java.sql.Date.valueOf(input.getEndDate()));
        prepStatement.setLong(15 + cont, input.getFilterDate());
        // The same range is bound twice: once for the part's execution date and once for the
        // order's real end timestamp.
        prepStatement.setDate(16 + cont , java.sql.Date.valueOf(input.getBeginDate()));
        prepStatement.setDate(17 + cont, java.sql.Date.valueOf(input.getEndDate()));
        prepStatement.setLong(18 + cont, input.getFilterDate());
   }

   /**
     * <p>Processes the result of query and gets it together in the hashtable.</p>
     *
     * @param queryResult <code>ResultSet</code> containing the results of the query.
     * @param strId <code>String</code> value assigned to this thread.
     * @param input <code>CenManEmInputParam</code> containing the filters of the query.
     * @throws SQLException If any reading error occurs.
     */
    private void processQueryOne(ResultSet queryResult, String strId, CenManEmInputParam input) throws SQLException {

      int nCont = 0;
      Long id = new Long(0);
      Long idmain = new Long(0);
      Vector listOfMainIds = new Vector(_INITIAL_SIZE);
      Double doValue = new Double(0);
      boolean booadd = false;
      // Keyed by root id. It holds the CenManEmInfoCosts objects that the sums below accumulate
      // into.
      Hashtable localHash = (Hashtable)listOfNodesInfo.get(strId);
      Hashtable localNodes;
      // listOfTechGroup maps group codes to Long ids and is used only when reading technical
      // groups with filterElem 0. Every other case uses listOfNodes, whose values are Vectors of
      // root ids. The filterElem 0 branch below casts entries to Long, so it needs the group map.
      if ((!input.getReadGroupTec()) && (input.getFilterElem() != 1)) {
         localNodes = (Hashtable)listOfNodes.get(strId);
      } else{
         if (input.getFilterElem() == 0){
         localNodes = (Hashtable)listOfTechGroup.get(strId);
         }else{
          localNodes = (Hashtable)listOfNodes.get(strId);
         }
      }

      while (queryResult.next()) {
         nCont++;
         // Each row maps through its group code to the ROWNUM id given in obtainListOfTecGroup. A
         // row with a null or unknown code leaves the list empty and adds nothing.
         if (input.getFilterElem() == 0){
            String strCodGrupoTec = queryResult.getString(CODGRUPOTECNICO);
            if (strCodGrupoTec != null){
               id = (Long)localNodes.get(strCodGrupoTec);
               if (id != null){
                     idmain = id;
                     listOfMainIds.add(id);
               }
            }
         }else{
          id = new Long(queryResult.getLong("ID_SECUENCIAL_ELEMENTOS"));
          // This is null when the element is not in the cached tree, and the row is then skipped.
          listOfMainIds = (Vector)localNodes.get(id);
         }

          if (listOfMainIds != null) {
              for (int i = 0; i < listOfMainIds.size(); i++) {
                 booadd = false;
                 idmain = (Long)listOfMainIds.elementAt(i);
                 CenManEmInfoCosts info = (CenManEmInfoCosts)localHash.get(idmain);
                 // A null group is stored as an empty string so the equals calls below can run on
                 // it.
                 if (info.getCodGrupoTecnico() == null){
                     info.setCodGrupoTec("");
                 }
                 // The plant is left blank per technical group. Otherwise each row overwrites it,
                 // so the last row processed for a root sets it.
                 if (input.getFilterElem()==0){
                     info.setCentral("");
                 }else{
                   info.setCentral(queryResult.getString("PLANTA"));
                 }
                 // A row whose element is the root itself adds to the direct columns, and a row
                 // from any descendant adds to the root's dependent columns. Example: root 10 has
                 // child 11. A part on 10 raises the direct costs of 10, and a part on 11 raises
                 // the dependent costs of 10. It also raises the direct costs of 11 when 11 is a
                 // level-1 element too.
                 if (id.longValue() == idmain.longValue()) {
                    // Only filterGrupoTec 1 restricts the row: the root's group must then equal
                    // the requested code. Any other filter value adds the row.
                    if ((input.getFilterGrupoTec() == 1)&&
                        (info.getCodGrupoTecnico().equals(input.getCodGrupoTec()))){
                        booadd = true;
                    } else {
                        if ((input.getFilterGrupoTec() == 1) &&
                            (!info.getCodGrupoTecnico().equals(input.getCodGrupoTec()))){
                            booadd = false;
                        }else{
                            booadd = true;
                        }
                    }

                    if (booadd){
                      doValue = new Double(queryResult.getDouble("COSTE_PROPIO"));
                      info.setDirectOwn(new Double (info.getDirectOwn().doubleValue() + doValue.doubleValue()));
                      doValue = new Double(queryResult.getDouble("COSTE_CONTRATA"));
                      info.setDirectAnother(new Double(info.getDirectAnother().doubleValue() + doValue.doubleValue()));
                      doValue = new Double(queryResult.getDouble("COSTE_MATERIAL"));
                      info.setMaterialDirect(new Double(info.getMaterialDirect().doubleValue() + doValue.doubleValue()));
                      doValue = new Double(queryResult.getDouble("COSTE_OTROS"));
                      info.setOtherDirect(new Double(info.getOtherDirect().doubleValue() + doValue.doubleValue()));
                      // The total is recomputed from the running sums, so it always equals the
                      // four direct columns. Example: own 50, contract 160, material 30 and other
                      // 0 give 240.
                      info.setTotalDirect(new Double(info.getDirectOwn().doubleValue() +
                                                     info.getDirectAnother().doubleValue() +
                                                     info.getMaterialDirect().doubleValue() +
                                                     info.getOtherDirect().doubleValue()));
                    }
                } else {
                       // In group-reading mode, dependent costs are skipped for roots whose group
                       // differs from the requested code.
                       if ((input.getReadGroupTec()) &&
                           (!info.getCodGrupoTecnico().equals(input.getCodGrupoTec()))) {
                       } else {

                        // With the group filter on, the row counts when either the root's group or
                        // the row's own COD_GRUPO_TECNICO matches the requested code. When the
                        // row's group is null, it counts only through the root.
                        if (input.getFilterGrupoTec() == 1){
                            if (info.getCodGrupoTecnico().equals(input.getCodGrupoTec())){
                               booadd = true;
                            }else{
                             String strCodGrupoTec = queryResult.getString(CODGRUPOTECNICO);
                                if (strCodGrupoTec != null) {
                                    if (strCodGrupoTec.equals(input.getCodGrupoTec())) {
                                      booadd = true;
                                    }
                                }else{
                                   booadd = false;
                                }
                          }
                        } else{
                             booadd = true;
                        }

                        if (booadd){
                            doValue = new Double(queryResult.getDouble("COSTE_PROPIO"));
                            info.setDependOwn(new Double (info.getDependOwn().doubleValue() + doValue.doubleValue()));
                            doValue = new Double(queryResult.getDouble("COSTE_CONTRATA"));
                            info.setDependAnother(new Double(info.getDependAnother().doubleValue() + doValue.doubleValue()));
                            doValue = new Double(queryResult.getDouble("COSTE_MATERIAL"));
                            info.setMaterialDepend(new Double(info.getMaterialDepend().doubleValue() + doValue.doubleValue()));
                            doValue = new Double(queryResult.getDouble("COSTE_OTROS"));
                            info.setOtherDepend(new Double(info.getOtherDepend().doubleValue() + doValue.doubleValue()));
                            info.setTotalDepend(new Double(info.getDependOwn().doubleValue() +
                                                           info.getDependAnother().doubleValue() +
                                                           info.getMaterialDepend().doubleValue() +
                                                           info.getOtherDepend().doubleValue()));
                        }
                      }
                 }
              } // end for
          }
          // A new Vector is assigned instead of calling clear(). In element mode listOfMainIds is
          // the Vector cached in localNodes, and later rows for the same node must find it intact.
          // In group mode this also limits the list to the current row's group.
          listOfMainIds = new Vector();
      }
    }

    /**
     * Stores the connection profile to use.
     */
    private static final String DB_PROFILE = "dbcenman";

    /**
     * Column of the technical group code in the costs query.
     */
     private static final String CODGRUPOTECNICO = "COD_GRUPO_TECNICO";

    /**
     * Cache storage for the data tuples read so far
     */
    private static Hashtable hashCosts = new Hashtable(_INITIAL_SIZE);

    /**
     * Cache storage for the data tuples read so far
     */
    private static Hashtable listOfNodes = new Hashtable(_INITIAL_SIZE);

    /**
     * Cache storage for the data tuples read so far
     */
    private static Hashtable listOfNodesInfo = new Hashtable(_INITIAL_SIZE);

    /**
     * Cache storage for the data tuples read so far
     */
    private static Hashtable listOfTechGroup = new Hashtable(_INITIAL_SIZE);

    /**
     * Request context to get information like client code, user id, language, etc.
     */
    private CenRqHeaderData     rqHeader;

    /**
     * Type of the thread result stored through CenBdtThreadSessionHelper.
     */
    private static String strType = "MAN_INF_DESCOS";



}
