/*
 * Saves one inventory entry's parts breakdown from a request as a single unit of work. The request
 * header first updates the maintenance row and replaces its exchange-part row. Each part in the
 * request list is then inserted or updated, and any stored part of that inventory that the request
 * did not list is deleted. The result carries the header's part id and the maintenance row's
 * optimistic-lock value, and is committed only after every step has succeeded. All helpers are
 * static, share the ExecuteObject's connection, user and message bundle, and convert each caught
 * failure into a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvDespieces;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvIntercambRpto;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.inventory.servlets.CenManInvDespieceRptoDespieceResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvDespieceRptoDespieceRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvDespieceRptoDespieceResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Holds no per-request state: every helper is static and takes the connection, user and messages
 * from the ExecuteObject it is given, so concurrent requests share nothing through fields.
 */
public class CenmanInvDespieceRptoDespieceService extends CenManStandardService
{
    /**
     * Passed as the only format argument when the InvalidXMLFormat bundle message is built, in
     * every catch that uses that key.
     */
    private static final int _INPUT = 0;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Bundle key for SQL failures; its message is formatted with the action name and one of the
     * two table names below.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _TABLE_NAME_LIST = "CenmanInvDespieces";
    private static final String _TABLE_NAME_HEADER = "CenmanInvMantenimiento";

    private static final String _MODIFY = "Modify";

    /**
     * Error code attached to every CenBusinessRuleException raised here, whatever the cause.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Initial capacity only, for the Hashtable and the Vectors; requests with more than 100 parts
     * still work because these collections grow.
     */
    private static final int _ARRAY_SIZE = 100;
    /**
     * The only manual-flag value that obtainTypesParameterRequest turns into true; any other
     * non-null number gives false.
     */
    private static final int _VALUE_1 = 1;

    public String toString()
    {
        return ObjectAnalyzer.toString(this,false,true);
    }
    /**
   * Retrieves the result object
   *
   * @param pEXECUTE_OBJECT ExecuteObject
   * @exception CenBusinessRuleException
   * @return Result
   */
  protected Result getResult(ExecuteObject pEXECUTE_OBJECT) throws CenBusinessRuleException
  {
      // The cast relies on executeBusinessImpl having stored its result with setBusinessObject,
      // which it does just before commit; getResult must therefore run after executeBusiness.
      ICenManInvDespieceRptoDespieceResult result = (ICenManInvDespieceRptoDespieceResult) pEXECUTE_OBJECT.getBusinessObject();
      return result;
  }

  /**
   * Executes the business logic
   *
   * @param pEXECUTE_OBJECT ExecuteObject
   * @exception CenBusinessRuleException
   */
  protected void executeBusiness(ExecuteObject pEXECUTE_OBJECT) throws CenBusinessRuleException
  {
      // Delegates to the static implementation, so the instance itself plays no part in the
      // business logic.
      executeBusinessImpl(pEXECUTE_OBJECT);
  }

    /**
     * Fixed order: header, parts, deletion of unlisted parts, result, commit. The header comes
     * first because every part row takes the inventory id from the maintenance row that
     * modifyHeader returns. Deletion comes last so that ids created by inserts in the loop are
     * already recorded and survive.
     */
    private static void executeBusinessImpl(ExecuteObject pEXECUTE_OBJECT) throws CenBusinessRuleException
    {
        // Captura los datos de entrada.
        ICenManInvDespieceRptoDespieceRequest rREQUEST = (ICenManInvDespieceRptoDespieceRequest)pEXECUTE_OBJECT.getRequest();
        ICenManInvDespieceRptoDespieceRequest.Header header = null;
        ICenManInvDespieceRptoDespieceRequest.DespieceGlobal despieceGlobal = null;
        ICenManInvDespieceRptoDespieceRequest.DespieceGlobal.Despiece despiece = null;
        CenmanInvDespieces pNewDespiece = null;
        CenmanInvMantenimiento pNewInvMan = null;
        // Receives the row returned by modifyOrInsert for each part; on insert that row carries
        // the newly assigned id rather than the id sent in the request.
        CenmanInvDespieces pCenmanInvDespieces=new CenmanInvDespieces();
        //Used to mantain a list of the spare parts that are sending from the client.
        Hashtable listOfSparePartsSended = new Hashtable(_ARRAY_SIZE);
        try{
            ICenManInvDespieceRptoDespieceResult result = new CenManInvDespieceRptoDespieceResultDOMImpl();
            //[[1]] Capture de Request Header
            header = rREQUEST.getHeader();
            //[[2]] Capture of Request List
            despieceGlobal = rREQUEST.getDespieceGlobal();
            // May be zero. The loop is then skipped, the id set stays empty, and
            // deleteSparePartsNotSended removes every stored part of the inventory. For example, a
            // request with an empty list for inventory 7 clears all of inventory 7's parts.
            int numRpto = despieceGlobal.getDespieceCount();

            // [[3]]-> header  cenman_inv_mantenimiento and cenman_inv_intercambRpto..
            pNewInvMan =  modifyHeader(header,pEXECUTE_OBJECT);
            //  [[4]] Insert or modify each spare part sent
            if(numRpto > 0)
            {
                // Parts are handled in request order, each one fully read, stored and recorded
                // before the next one starts.
                for (int i=0;i<numRpto;i++)
                {
                    despiece = despieceGlobal.getDespiece(i) ;
                    // The inventory id comes from the stored maintenance row read in
                    // modifyHeaderMan, not from the part, so every part is tied to the header's
                    // inventory.
                    pNewDespiece = obtainTypesParameterRequest(despiece,new Long(pNewInvMan.getIdSecuencialInventario()),pEXECUTE_OBJECT);
                    // The id of the returned row is stored as both key and value. This matters
                    // because the deletion pass tests membership with Hashtable.contains, which
                    // searches the values.
                    pCenmanInvDespieces = modifyOrInsert(pNewDespiece,pEXECUTE_OBJECT);
                    //Add the idDespieceInv to the hash table.
                    listOfSparePartsSended.put(new Long(pCenmanInvDespieces.getIdDespiece()),new Long(pCenmanInvDespieces.getIdDespiece()));
            }
        }
            //[[5]]Delete of thw spare parts delete from the client.
            deleteSparePartsNotSended(listOfSparePartsSended,new Long(pNewInvMan.getIdSecuencialInventario()),pEXECUTE_OBJECT);
            // [[6]] Set the result
            result = obtainResultFromParam(pNewInvMan, pEXECUTE_OBJECT);
            // The result is stored before commit, so getResult can find it. If any earlier step
            // throws, neither the result nor the commit is reached.
            pEXECUTE_OBJECT.setBusinessObject(result);
            // Commit
            pEXECUTE_OBJECT.commit();
        }
        catch (InvalidRequest ex)
        {
            // Raised while reading the header or the part list; it is reported with the same key
            // and message as every other XML-format error in this class.
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        catch (InvalidResult ex)
        {
            // Result-side XML errors get the same key and message as request errors, so callers
            // cannot tell the two apart by message.
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
    }

    /**
     * Builds the maintenance object and the exchange object from the same header, then updates the
     * maintenance row before the exchange row. Only the maintenance row goes back to the caller;
     * the value that modifyHeaderInter returns is dropped.
     */
    private static CenmanInvMantenimiento modifyHeader(ICenManInvDespieceRptoDespieceRequest.Header header,ExecuteObject pEXECUTE_OBJECT)throws CenBusinessRuleException
    {
        // Couple of new object for the header, cenmanInvMantenimiento and the other for cenmanInvIntercambRpto
        CenmanInvMantenimiento pNewCenmanInvMan=null;
        CenmanInvIntercambRpto pNewCenmanIntercambRpto=null;
        CenmanInvMantenimiento pCenmanInvMantenimiento=new CenmanInvMantenimiento();
        //  [[4]] Obtain the new data based on the parameters de request nd id_secuencial_inventario cenmanInvMantenimiento
        pNewCenmanInvMan=obtainTypesParameterHeaderMan(header,pEXECUTE_OBJECT);
        // [[3]] Obtain the new data based on the parameters de request and id_secuencial_inventario and id_rpto cenmanInvIntercambRpto
        pNewCenmanIntercambRpto=obtainTypesParameterHeaderInter(header,pEXECUTE_OBJECT);

        // [[3]]-> header  cenman_inv_mantenimiento..
        pCenmanInvMantenimiento=modifyHeaderMan(pNewCenmanInvMan,pEXECUTE_OBJECT);
        // [[4]]-> header  cenman_inv_intercambRpto..
        modifyHeaderInter(pNewCenmanIntercambRpto,pEXECUTE_OBJECT);
        // This is the row read and possibly updated by modifyHeaderMan, so its inventory id and
        // optimistic lock are the stored ones, not the raw request values.
        return pCenmanInvMantenimiento;
    }

    /*===========================================================================*/
    /**
    * [[1]] This method set all the parameters of the cenman_inv_mantenimiento
    * based on header information, checking the parameters with permit null values.
    * @param header CenManInvDespieceRptoDespieceRequestDOMImpl
    * @param pEXECUTE_OBJECT ExecuteObject
    * @exception CenBusinessRuleException
    */
    /*===========================================================================*/
    private static CenmanInvMantenimiento obtainTypesParameterHeaderMan(ICenManInvDespieceRptoDespieceRequest.Header header ,ExecuteObject pEXECUTE_OBJECT)throws CenBusinessRuleException
    {
        //[[1]]
        CenmanInvMantenimiento pCenmanInvMantenimiento=new CenmanInvMantenimiento();
        // Inventory id and lock are copied as the request gives them, with no null check. Only the
        // description goes through the explicit null-marker path.
        Long loOptimistLock=null;
        Long loIdSecuencialInventario=null;
        String strDesglosePiezas=null;
        try{
            //[[1]]// Capture of the parameters of the request
            loOptimistLock = header.getOptimistLockMan() ;
            loIdSecuencialInventario = header.getIdSecuencialInventario();
            strDesglosePiezas = header.getDesglosePiezas();
            // [[2]] -> Set all the values that always are non-null and excluded the header's parameters that their can be null.
            pCenmanInvMantenimiento.setIdSecuencialInventario(loIdSecuencialInventario);
            pCenmanInvMantenimiento.setOptimistLock(loOptimistLock);
            // [[2]] -> Set all the desglosePiezas (can be null in the table)
            if (strDesglosePiezas == null)
            {
                // An explicit null marker lets modifyHeaderMan compare null states through
                // isNullDesglosePiezas instead of comparing strings.
                pCenmanInvMantenimiento.setNullDesglosePiezas();
            }
            else
            {
                pCenmanInvMantenimiento.setDesglosePiezas(strDesglosePiezas);
            }
            return pCenmanInvMantenimiento;
        }
        catch (InvalidRequest ex)
        {
            // Raised by the header getters; converted here so modifyHeader only ever sees
            // CenBusinessRuleException.
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
    }

    /*===========================================================================*/
    /**
    * [[1]] This method set all the parameters of the cenman_inv_intercambrpto
    * based on header information, checking the parameters with permit null values.
    * @param header CenManInvDespieceRptoDespieceRequestDOMImpl *
    * @exception CenBusinessRuleException
    */
    /*===========================================================================*/
    private static CenmanInvIntercambRpto obtainTypesParameterHeaderInter(ICenManInvDespieceRptoDespieceRequest.Header header ,ExecuteObject pEXECUTE_OBJECT)throws CenBusinessRuleException
    {
        //[[1]]
        CenmanInvIntercambRpto pCenmanInvIntercambRpto=new CenmanInvIntercambRpto();
        // Only inventory id and part id are copied; the exchange row built here carries no audit
        // or lock fields.
        Long loIdSecuencialInventario=null;
        Long loIdRpto=null;
        try{
            //[[1]]// Capture of the parameters of the request
            loIdSecuencialInventario = header.getIdSecuencialInventario();
            loIdRpto = header.getIdRpto();
            // [[2]] -> Set all the values that always are non-null and excluded the header's parameters that their can be null.
            pCenmanInvIntercambRpto.setIdSecuencialInventario(loIdSecuencialInventario);
            // [[2]] -> Set the idRpto (can be null in the table)
            if (loIdRpto == null)
            {
                // A null part id is flagged so that modifyHeaderInter, after removing the old
                // exchange row, inserts no new one.
                pCenmanInvIntercambRpto.setNullIdRpto();
            }
            else
            {
                pCenmanInvIntercambRpto.setIdRpto(loIdRpto);
            }
            return pCenmanInvIntercambRpto;
        }
        catch (InvalidRequest ex)
        {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
    }

    private static CenmanInvMantenimiento modifyHeaderMan(CenmanInvMantenimiento pNewData,ExecuteObject pEXECUTE_OBJECT) throws CenBusinessRuleException
    {
        // Ends up holding the stored row read by inventory id. When the description is unchanged,
        // this unmodified row, with its stored optimistic lock, is what the result reports.
        CenmanInvMantenimiento pCenmanInvMantenimiento = null;
        try{
            // [[1]] Get data connection data output from the SQL
            Connection oConn;
            String strUserId;
            String strClassName;
            oConn = pEXECUTE_OBJECT.getConnection();
            // The request user's numeric id, turned into a string, is written as the audit update
            // user.
            strUserId = String.valueOf(pEXECUTE_OBJECT.getRequest().getUser().getId());
            // A throwaway instance supplies the fully qualified class name, which is written as
            // the audit update program.
            strClassName =  (new CenmanInvDespieceRptoDespieceService().getClass().getName());
           //  [[2]] Get the information to the column *
            pCenmanInvMantenimiento = CenmanInvMantenimiento.read(oConn,pNewData.getIdSecuencialInventario());

            //[[3]] check first if the parameter that can be null is not null or to determine if the values are the same else nothing to do (update data)
            if (( pNewData.isNullDesglosePiezas() && pCenmanInvMantenimiento.isNullDesglosePiezas()) || pNewData.getDesglosePiezas().equals(pCenmanInvMantenimiento.getDesglosePiezas()))
            {
            }
            else
            {
                //[[4]] Set the values for the pCenmanInvMantenimiento
                pCenmanInvMantenimiento.setOptimistLock(pNewData.getOptimistLock());
                // This branch runs only when the sent description differs from the stored one.
                // Both null, or equal strings, skip the update entirely. For example, stored "A"
                // with sent "A" writes nothing, while stored "A" with sent "B" sets the request's
                // lock and "B", then updates the row.
                if (pNewData.getDesglosePiezas() == null)
                {
                    pCenmanInvMantenimiento.setNullDesglosePiezas();
                }
                else
                {
                    pCenmanInvMantenimiento.setDesglosePiezas(pNewData.getDesglosePiezas());
                }
                // The update date is built from the current time in milliseconds as a
                // java.sql.Date.
                pCenmanInvMantenimiento.setUpdateDate(new Date((new java.util.Date()).getTime()));
                pCenmanInvMantenimiento.setUpdateUser(strUserId);
                pCenmanInvMantenimiento.setUpdateProgram(strClassName);
                //[[5]] Make the SQL call to update the row
                pCenmanInvMantenimiento.update(oConn);
            }
        }
        catch (SQLException e)
        {
            // SQL failures during the read or update are reported with action Modify and the
            // maintenance table name.
            String strKEY = _CANT_MAKE_ACTION_IN_TABLE;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),_MODIFY,_TABLE_NAME_HEADER);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            // Corrupted-register errors use a plain bundle message with no format arguments.
            String strKEY = _CORRUPTED_REGISTER;
            String strMESSAGE = pEXECUTE_OBJECT.getBundleValue(strKEY);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        //  Excepction of XML Request
        catch (InvalidRequest e)
        {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        // Returns the row as read, or as updated when the description changed.
        return pCenmanInvMantenimiento;
    }

    /**
     * Keeps at most one exchange row per inventory through this path. If the exact inventory and
     * part pair is already stored, nothing changes. Otherwise the first row found for the
     * inventory is deleted and, when a part id was sent, a new row is inserted. For example,
     * stored (7,3) with request part 5 deletes (7,3) and inserts (7,5).
     */
    private static CenmanInvIntercambRpto modifyHeaderInter(CenmanInvIntercambRpto pNewData,ExecuteObject pEXECUTE_OBJECT) throws CenBusinessRuleException
    {
        CenmanInvIntercambRpto pCenmanInvIntercambRpto = null;
        List vecIntercamb = new Vector(_ARRAY_SIZE);
        try{
            // [[1]] Get data connection data output from the SQL
            Connection oConn;
            // The same request connection is used by every step, so the delete and insert here
            // fall under the commit made in executeBusinessImpl.
            oConn = pEXECUTE_OBJECT.getConnection();
           //  [[2]] Get the information to the column *
            pCenmanInvIntercambRpto = CenmanInvIntercambRpto.read(oConn,pNewData.getIdSecuencialInventario(),pNewData.getIdRpto());

            //[[3]] Only replace the exchange row when this inventory/spare part pair doesn't exist yet
            if (pCenmanInvIntercambRpto!=null)
            {
                    //do nothing
            }
            else
            {                    //[[4]] Remove the previous exchange row and insert the new one
                    // The filter is built by joining the numeric inventory id into the text; the
                    // second argument is passed as an empty string.
                    vecIntercamb = CenmanInvIntercambRpto.search(oConn,"ID_SECUENCIAL_INVENTARIO = "+pNewData.getIdSecuencialInventario(),"");
                    if (!vecIntercamb.isEmpty())
                    {
                        // Only the first matching row is deleted; any further rows for the same
                        // inventory stay in place.
                        pCenmanInvIntercambRpto = (CenmanInvIntercambRpto)vecIntercamb.get(0);
                        pCenmanInvIntercambRpto.delete(oConn);
                    }
                    // When no part id was sent, the old exchange row is still removed but no
                    // replacement is written.
                    if(!pNewData.isNullIdRpto())
                    {
                        pCenmanInvIntercambRpto = new CenmanInvIntercambRpto();
                        pCenmanInvIntercambRpto.setIdSecuencialInventario (pNewData.getIdSecuencialInventario());
                        pCenmanInvIntercambRpto.setIdRpto (pNewData.getIdRpto());
                        // Create and update dates are both set to the current time, since this is
                        // a fresh row.
                        pCenmanInvIntercambRpto.setCreateDate (new Date((new java.util.Date()).getTime()));
                        pCenmanInvIntercambRpto.setUpdateDate (new Date((new java.util.Date()).getTime()));
                        pCenmanInvIntercambRpto.setUpdateUser (String.valueOf(pEXECUTE_OBJECT.getRequest().getUser().getId()));
                        pCenmanInvIntercambRpto.setUpdateProgram (new CenmanInvDespieceRptoDespieceService().getClass().getName());
                        pCenmanInvIntercambRpto.insert(oConn);
                    }
            }
        }
        catch (SQLException e)
        {
            // SQL failures here are reported with the same action and table name as the
            // maintenance update.
            String strKEY = _CANT_MAKE_ACTION_IN_TABLE;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),_MODIFY,_TABLE_NAME_HEADER);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            String strKEY = _CORRUPTED_REGISTER;
            String strMESSAGE = pEXECUTE_OBJECT.getBundleValue(strKEY);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        //  Excepction of XML Request
        catch (InvalidRequest e)
        {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        // Returns the existing row, the newly inserted row, the deleted row when nothing was
        // inserted, or null when nothing was found and nothing was sent. The caller ignores this
        // value.
        return pCenmanInvIntercambRpto;
    }

    /**
     * Chooses between insert and update by reading the part by its request id. On update, the
     * changes are applied to the stored row so that fields the request does not touch keep their
     * stored values.
     */
    private static CenmanInvDespieces modifyOrInsert(CenmanInvDespieces pNewData,ExecuteObject pEXECUTE_OBJECT) throws CenBusinessRuleException
    {
        Connection oConn = pEXECUTE_OBJECT.getConnection();
        List vecRptoData = new Vector(1);
        StringBuffer strSearch = new StringBuffer(100);
        CenmanInvDespieces pCenmanInvDespieces = new CenmanInvDespieces();
        try{
            Log.getInstance().info("Entrando en modifyOrInsert");
            //[[1]]Se trae el registro que tiene la parte de despiece pNewData.getIdDespiece.
            pCenmanInvDespieces = CenmanInvDespieces.read(oConn,pNewData.getIdDespiece());
            // A null read means no stored row has that id, so a new row with a fresh id is
            // inserted.
            if(pCenmanInvDespieces == null)
            {
                //[[2]] Si no existe se inserta
                pCenmanInvDespieces = insert(pNewData,pEXECUTE_OBJECT);
            }
            else
            {
                //[[3]]Si ya hay un registro con los datos cminvdespieces se procede a cargarlo con los cantidad,des_despiece, id_rpto
                strSearch.append(" id_despiece = "+pNewData.getIdDespiece()+" ");
                // Each optional filter is added only when the corresponding request field is not
                // null, so the clause narrows on the values actually sent.
                strSearch.append(" and id_secuencial_inventario = "+pNewData.getIdSecuencialInventario()+" ");
                if(!pNewData.isNullIdRpto())
                    strSearch.append(" and id_rpto = "+pNewData.getIdRpto()+" ");
                // Single quotes in the description are doubled to keep the SQL literal intact; for
                // example O'Ring becomes 'O''Ring'.
                if(!pNewData.isNullDesDespiece())
                    strSearch.append(" and des_despiece = '"+pNewData.getDesDespiece().replace("'", "''")+"' ");
                if(!pNewData.isNullCantidad())
                    strSearch.append(" and cantidad = "+pNewData.getCantidad()+" ");
                Log.getInstance().info("SEARCH:"+strSearch);
                vecRptoData = CenmanInvDespieces.search(oConn,strSearch.toString(),null);
                // The update is applied to the row obtained from the read above.
                pCenmanInvDespieces =modify(pCenmanInvDespieces,pNewData,pEXECUTE_OBJECT);
                }
            }
        catch (SQLException e)
        {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        return pCenmanInvDespieces;
    }

    /**
     * Builds a new row from the request values and inserts it. The request's part id and
     * optimistic lock are not copied onto the new row.
     */
    private static CenmanInvDespieces insert(CenmanInvDespieces pNewData,ExecuteObject pEXECUTE_OBJECT)throws CenBusinessRuleException
    {
        CenmanInvDespieces pCenmanInvDespieces = new CenmanInvDespieces();
        try{
            // [[1]] Get data connection data output from the SQL
            Connection oConn;
            String strUserId;
            String strClassName;
            oConn = pEXECUTE_OBJECT.getConnection();
            strUserId = String.valueOf(pEXECUTE_OBJECT.getRequest().getUser().getId());
            strClassName =  (new CenmanInvDespieceRptoDespieceService().getClass().getName());
            // Assigns a new id through the connection; this id, not the request's, is what
            // executeBusinessImpl records for the deletion pass.
            pCenmanInvDespieces.newId(oConn);
            pCenmanInvDespieces.setIdSecuencialInventario(pNewData.getIdSecuencialInventario()) ;
            if(pNewData.isNullIdRpto())
                pCenmanInvDespieces.setNullIdRpto();
            else
                pCenmanInvDespieces.setIdRpto(pNewData.getIdRpto()) ;
            if(pNewData.isNullDesDespiece()){
                pCenmanInvDespieces.setNullDesDespiece();
            }
            else{
                pCenmanInvDespieces.setDesDespiece(pNewData.getDesDespiece());
            }
            if(pNewData.isNullCantidad())
                pCenmanInvDespieces.setNullCantidad();
            else
                pCenmanInvDespieces.setCantidad(pNewData.getCantidad());
            // A part sent without a manual flag is stored as not manual.
            if(pNewData.isNullFlgManual())
                pCenmanInvDespieces.setFlgManual(false);
            else
                pCenmanInvDespieces.setFlgManual(pNewData.getFlgManual());
            // The drawing, position, manufacturer code, manufacturer reference and observations
            // are kept only for manual parts; for non-manual parts all five are written as null.
            if(pCenmanInvDespieces.getFlgManual())
            {
                Log.getInstance().info("Actualizando datos del repuesto manual.");
                if(pNewData.isNullPlanoRpto())
                    pCenmanInvDespieces.setNullPlanoRpto();
                    else
                    pCenmanInvDespieces.setPlanoRpto(pNewData.getPlanoRpto());
                if(pNewData.isNullPosicion())
                    pCenmanInvDespieces.setNullPosicion();
                else
                    pCenmanInvDespieces.setPosicion(pNewData.getPosicion());
                if(pNewData.isNullCodFabricante())
                    pCenmanInvDespieces.setNullCodFabricante();
                else
                    pCenmanInvDespieces.setCodFabricante(pNewData.getCodFabricante());
                if(pNewData.isNullRefFabricante())
                    pCenmanInvDespieces.setNullRefFabricante();
                else
                    pCenmanInvDespieces.setRefFabricante(pNewData.getRefFabricante());
                if(pNewData.isNullObservaciones())
                    pCenmanInvDespieces.setNullObservaciones();
                else
                    pCenmanInvDespieces.setObservaciones(pNewData.getObservaciones());
            }else{
                    pCenmanInvDespieces.setNullPlanoRpto();
                    pCenmanInvDespieces.setNullPosicion();
                    pCenmanInvDespieces.setNullCodFabricante();
                    pCenmanInvDespieces.setNullRefFabricante();
                    pCenmanInvDespieces.setNullObservaciones();
              }
            // The centre code is copied only when the request carried one; otherwise the new row's
            // default is left untouched.
            if(!pNewData.isNullCodCentro())
                pCenmanInvDespieces.setCodCentro (pNewData.getCodCentro());

            // [[2]] set the audit values in the object for the table cenman_inv_despieces
            Log.getInstance().info("Insertando datos despiece.");
            // Both create and update dates are set to the current time, together with the user and
            // program audit fields.
            pCenmanInvDespieces.setCreateDate(new Date((new java.util.Date()).getTime()));
            pCenmanInvDespieces.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanInvDespieces.setUpdateUser(strUserId);
            pCenmanInvDespieces.setUpdateProgram(strClassName);
            //[[2]] Make the SQL call to insert the row
            pCenmanInvDespieces.insert(oConn);
        }
        catch (SQLException e)
        {
            String strKEY = _CANT_MAKE_ACTION_IN_TABLE;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),_MODIFY,_TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        //  Excepction of XML Request
        catch (InvalidRequest e)
        {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        return pCenmanInvDespieces;
    }

    /**
     * Overwrites the stored row with request values and updates it. Whether the part counts as
     * manual is decided by the stored row's flag, because this method never calls setFlgManual; a
     * flag change sent in the request is therefore not applied on update.
     */
    private static CenmanInvDespieces modify(CenmanInvDespieces  pCenmanInvDespieces,CenmanInvDespieces pNewData, ExecuteObject pEXECUTE_OBJECT) throws CenBusinessRuleException
    {
        try{
            Log.getInstance().info("Entrando en modificar.");
            // [[2]] Get data connection data output from the SQL
            Connection oConn;
            String strUserId;
            String strClassName;
            oConn = pEXECUTE_OBJECT.getConnection();
            strUserId = String.valueOf(pEXECUTE_OBJECT.getRequest().getUser().getId());
            // Same audit sources as in insert, but the stored create date is left as it is.
            strClassName =  (new CenmanInvDespieceRptoDespieceService().getClass().getName());
            pCenmanInvDespieces.setIdSecuencialInventario(pNewData.getIdSecuencialInventario());
            // The optimistic lock sent with the part replaces the stored one before the update.
            pCenmanInvDespieces.setOptimistLock(pNewData.getOptimistLock());
            if(pNewData.isNullIdRpto())
                pCenmanInvDespieces.setNullIdRpto();
            else
                pCenmanInvDespieces.setIdRpto(pNewData.getIdRpto());
            if(pNewData.isNullDesDespiece())
                pCenmanInvDespieces.setNullDesDespiece();
            else
                pCenmanInvDespieces.setDesDespiece(pNewData.getDesDespiece());
            if(pNewData.isNullCantidad())
                pCenmanInvDespieces.setNullCantidad();
            else
                pCenmanInvDespieces.setCantidad(pNewData.getCantidad());
            // Uses the stored flag: a stored manual part takes the five detail fields from the
            // request, and a stored non-manual part gets all five set to null.
            if(pCenmanInvDespieces.getFlgManual())
            {
                Log.getInstance().info("Actualizando datos del repuesto manual.");
                if(pNewData.isNullPlanoRpto())
                    pCenmanInvDespieces.setNullPlanoRpto();
                else
                    pCenmanInvDespieces.setPlanoRpto(pNewData.getPlanoRpto());
                if(pNewData.isNullPosicion())
                    pCenmanInvDespieces.setNullPosicion();
                else
                    pCenmanInvDespieces.setPosicion(pNewData.getPosicion());
                if(pNewData.isNullCodFabricante())
                    pCenmanInvDespieces.setNullCodFabricante();
                else
                    pCenmanInvDespieces.setCodFabricante(pNewData.getCodFabricante());
                if(pNewData.isNullRefFabricante())
                    pCenmanInvDespieces.setNullRefFabricante();
                else
                    pCenmanInvDespieces.setRefFabricante(pNewData.getRefFabricante());
                if(pNewData.isNullObservaciones())
                    pCenmanInvDespieces.setNullObservaciones();
                else
                    pCenmanInvDespieces.setObservaciones(pNewData.getObservaciones());
            }else
            {
                pCenmanInvDespieces.setNullPlanoRpto();
                pCenmanInvDespieces.setNullPosicion();
                pCenmanInvDespieces.setNullCodFabricante();
                pCenmanInvDespieces.setNullRefFabricante();
                pCenmanInvDespieces.setNullObservaciones();
            }
            // As in insert, the centre code is changed only when the request carries one, so an
            // absent code keeps the stored value.
            if(!pNewData.isNullCodCentro())
                pCenmanInvDespieces.setCodCentro (pNewData.getCodCentro());
            // [[2]] set the audit values in the object for the table cenman_inv_despieces
            pCenmanInvDespieces.setUpdateDate(new Date((new java.util.Date()).getTime()));
            // The update date is refreshed while the create date is left unchanged.
            pCenmanInvDespieces.setUpdateUser(strUserId);
            pCenmanInvDespieces.setUpdateProgram(strClassName);
            //[[2]] Make the SQL call to update the row
            pCenmanInvDespieces.update(oConn);
        }
        catch (SQLException e)
        {
            String strKEY = _CANT_MAKE_ACTION_IN_TABLE;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),_MODIFY,_TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            String strKEY = _CORRUPTED_REGISTER;
            String strMESSAGE = pEXECUTE_OBJECT.getBundleValue(strKEY);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        // Excepction of XML Request
        catch (InvalidRequest e)
        {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        return pCenmanInvDespieces;
    }
    /*===========================================================================*/
    /**
    * [[1]] This method set all the parameters of the CenmanInvDespieces
    * @param despiece ICenManInvDespieceRptoDespieceRequest.DespieceGlobal.Despiece
    * @exception CenBusinessRuleException
    */
    /*===========================================================================*/
    private static CenmanInvDespieces obtainTypesParameterRequest(ICenManInvDespieceRptoDespieceRequest.DespieceGlobal.Despiece despiece,Long loIdSecuencialInventario,ExecuteObject pEXECUTE_OBJECT)throws CenBusinessRuleException
    {
        //[[1]]
        CenmanInvDespieces pCenmanInvDespieces=new CenmanInvDespieces();
        // Turns one request part into an unsaved row object. The inventory id comes from the
        // caller, and every nullable field is either set or given an explicit null marker, which
        // insert and modify then test.
        Long loOptimistLock = null;
        Long loIdRpto= null;
        Long loIdDespiece= null;
        Double doCantidad= null;
        String strDesDespiece= null;
        try{
            //[[1]]// Capture of the parameters of the request
           loOptimistLock = despiece.getOptimistLock() ;
           loIdRpto = despiece.getIdRpto();
           loIdDespiece = despiece.getIdDespiece();
           doCantidad = despiece.getCantidad();
           strDesDespiece = despiece.getDesDespiece() ;
           // [[2]] -> Set all the values that always are non-null and excluded the despiece's parameters that their can be null.
           pCenmanInvDespieces.setIdDespiece(loIdDespiece);
           pCenmanInvDespieces.setOptimistLock(loOptimistLock);
           pCenmanInvDespieces.setIdSecuencialInventario(loIdSecuencialInventario);
         // [[2]] -> Set the idRpto (can be null in the table)
           if (loIdRpto == null)
           {
               pCenmanInvDespieces.setNullIdRpto();
           }
           else
           {
               pCenmanInvDespieces.setIdRpto(loIdRpto);
           }
           // [[2]] -> Set the desDespiece; manual spare parts take the alternative description
           if (despiece.getFlgManual() == null || (despiece.getFlgManual().longValue() == 0 ))
           {
               // The description source depends on the manual flag. A missing flag or 0 uses the
               // normal description; any other value uses the alternative description. For
               // example, flag 1 with normal "Valve" and alternative "Custom valve" stores "Custom
               // valve".
               if (strDesDespiece == null)
               {
                   pCenmanInvDespieces.setNullDesDespiece();
               }
               else
               {
                   pCenmanInvDespieces.setDesDespiece(strDesDespiece);
               }
           }
           else
           {
               if (despiece.getDesDespieceAlt() == null)
               {
                   pCenmanInvDespieces.setNullDesDespiece();
               }
               else
               {
                   pCenmanInvDespieces.setDesDespiece(despiece.getDesDespieceAlt());
               }
           }
           // [[2]] -> Set the flgManual (false when not sent)
           if (despiece.getFlgManual() == null)
           {
               // A part sent without a flag is stored as not manual.
               pCenmanInvDespieces.setFlgManual(false);
           }
           else
           {
               // Only the value 1 makes the part manual.
               pCenmanInvDespieces.setFlgManual(despiece.getFlgManual().longValue() == _VALUE_1);
           }
           // [[2]] -> Set the cantidad (can be null in the table)
           if (doCantidad == null)
           {
               pCenmanInvDespieces.setNullCantidad();
           }
           else
           {
               pCenmanInvDespieces.setCantidad(doCantidad);
           }
           // [[2]] -> Set the following attributes that can be null
           if (despiece.getPlanoRpto() == null)
           {
               // The detail fields are set here for every part; insert and modify later decide
               // from the manual flag whether they are kept.
               pCenmanInvDespieces.setNullPlanoRpto();
           }
           else
           {
               pCenmanInvDespieces.setPlanoRpto(despiece.getPlanoRpto());
           }
           if (despiece.getPosicion() == null)
           {
               pCenmanInvDespieces.setNullPosicion();
           }
           else
           {
               pCenmanInvDespieces.setPosicion(despiece.getPosicion());
           }
           if (despiece.getCodFabricante() == null)
           {
               pCenmanInvDespieces.setNullCodFabricante();
           }
           else
           {
               pCenmanInvDespieces.setCodFabricante(despiece.getCodFabricante());
           }
           if (despiece.getRefFabricante() == null)
           {
               pCenmanInvDespieces.setNullRefFabricante();
           }
           else
           {
               pCenmanInvDespieces.setRefFabricante(despiece.getRefFabricante());
           }
           if (despiece.getObservaciones() == null)
           {
               pCenmanInvDespieces.setNullObservaciones();
           }
           else
           {
               pCenmanInvDespieces.setObservaciones(despiece.getObservaciones());
           }
           //  [[2]] The centro is only set when the request carries it
           if (despiece.existsCodCentro())
           {
               // The centre code is set only when the request part has one, which leaves the row's
               // centre code untouched for insert and modify to test.
               pCenmanInvDespieces.setCodCentro(despiece.getCodCentro());
           }
            // Returns a row that has not been saved; modifyOrInsert decides whether it is inserted
            // or applied as an update.
            return pCenmanInvDespieces;
       }
       //  Excepction of XML Request
       catch (InvalidRequest ex)
       {
           String strKEY = _INVALID_XML_FORMAT;
           String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
           throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
       }
    }
    /*===========================================================================*/
    /**
    * [[1]] This method delete all the spare parts thst are not sended of the list
    * of  sped parts list that are receive of the wizard.
    * @param listOfSparePartsSended create of the list of id_despiece_inv that
    *                                             are sended of the wizard.
    * @param loIdSecuencialInventario that contains the id_secuencial of the inventory
    * @exception CenBusinessRuleException
    */
    /*===========================================================================*/
    private static void deleteSparePartsNotSended(Hashtable listOfSparePartsSended,Long loIdSecuencialInventario,ExecuteObject pEXECUTE_OBJECT)throws CenBusinessRuleException
    {
        // Deletes every stored part of the inventory whose id is not in the set built from the
        // parts just processed. For example, stored ids 10, 11 and 12 with processed ids 10 and 12
        // delete only 11.
        CenmanInvDespieces pCenmanInvDespieces = null;
        List listOfQuarters = new Vector(_ARRAY_SIZE);
        long lonNumberOfSpareParts = 0;
        long lonIdDespieceInv = 0;
        Connection oConn = pEXECUTE_OBJECT.getConnection();
        try{
            // Reads all parts of the inventory, including rows inserted earlier in this same
            // request, because all steps share one connection.
            listOfQuarters = CenmanInvDespieces.search(oConn, "id_secuencial_inventario =" +loIdSecuencialInventario.longValue(), null);
            lonNumberOfSpareParts = listOfQuarters.size();
            // The count is taken once before the loop; deleting a row does not change the list
            // being walked.
            for (int i = 0; i<lonNumberOfSpareParts; i++)
            {
                pCenmanInvDespieces = (CenmanInvDespieces)listOfQuarters.get(i);
                lonIdDespieceInv = pCenmanInvDespieces.getIdDespiece();
                // contains searches the values, and executeBusinessImpl stores each id as both key
                // and value, so this is a membership test on the id.
                if (!listOfSparePartsSended.contains(new Long(lonIdDespieceInv)))
                {
                    pCenmanInvDespieces.delete(oConn);
                }
            }
        }
        catch (SQLException e)
        {
            String strKEY = _CANT_MAKE_ACTION_IN_TABLE;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),_MODIFY,_TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            String strKEY = _CORRUPTED_REGISTER;
            String strMESSAGE = pEXECUTE_OBJECT.getBundleValue(strKEY);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
  }
    /*===========================================================================*/
    /**
    * [[1]] This method get the return scenario of this component
    * @param pNewData CenmanInvMantenimiento
    * @param pEXECUTE_OBJECT ExecuteObject
    * @return ICenManInvDespieceRptoDespieceResult
    * @exception CenBusinessRuleException
    */
    /*===========================================================================*/
    private static ICenManInvDespieceRptoDespieceResult obtainResultFromParam(CenmanInvMantenimiento pNewData,ExecuteObject pEXECUTE_OBJECT) throws CenBusinessRuleException
    {
        // Builds the response from two sources: the part id exactly as sent in the request header,
        // and the optimistic lock of the maintenance row returned by modifyHeader.
        ICenManInvDespieceRptoDespieceResult result = null;
        ICenManInvDespieceRptoDespieceRequest rREQUEST = (ICenManInvDespieceRptoDespieceRequest)pEXECUTE_OBJECT.getRequest();
        try{
            // [[1]] Create the header result object of CenInvDespiece with the information to return
            result = new CenManInvDespieceRptoDespieceResultDOMImpl();
            ICenManInvDespieceRptoDespieceResult.Header rHeader = new ICenManInvDespieceRptoDespieceResult.Header();
            // Reads the request header again instead of taking it as a parameter.
            ICenManInvDespieceRptoDespieceRequest.Header rHeaderRq = rREQUEST.getHeader();
            //[[1]] Set the return parameter as is in the wizard
            rHeader.setIdRpto(rHeaderRq.getIdRpto());
            //[[2]] Set the return parameter return as out the sql using the CenInvDespiece
            rHeader.setOptimistLock(new Long(pNewData.getOptimistLock()));
            // Add the header result to the result
            result.setHeader(rHeader);
            // The result holds only a header; no part list is returned.
            return result;
        }
        catch (InvalidResult ex)
        {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
        catch (InvalidRequest ex)
        {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(pEXECUTE_OBJECT.getBundleValue(strKEY),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
        }
    }
}
