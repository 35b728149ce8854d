/*
 * Refreshes a revision's stored simulation from a fresh query run. It reads the query rows for the
 * request's element and revision, writes an audit row copied from the revision's simulation
 * header, overwrites the matching simulation detail rows with the query values, and deletes the
 * detail rows the query no longer returns. executeBusinessImpl runs these steps in that order on
 * the single connection held by the ExecuteObject, then stores a result header and commits; the
 * rollback in its finally block runs on every exit. Each helper turns database, query-system and
 * request-format exceptions into a CenBusinessRuleException with code -100 and a message taken
 * from the request bundle.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpSimAudit;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpSimDetalle;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpSimulacion;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRpActSimulacionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpActSimulacionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpActSimulacionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenManRPUpdateDataSimulationService extends CenManStandardService
{
     /**
      * Passed as the single argument of the invalid-format bundle message.
      */
     final private static int         _INPUT = 0;
     final private static String    _INVALID_XML_FORMAT = "InvalidXMLFormat";
     final private static String    _CANT_MAKE_ACTION_IN_TABLE= "CantMakeTheActionInTable";
     final private static String    _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Table name placed in the "cannot make the action" message; updateDetailSim reports SQL
     * failures with _TABLE_NAME_HEADER, and the other helpers use this one.
     */
    final private static String       _TABLE_NAME_LIST = "CenmanRpSimDetalle";
    final private static String _TABLE_NAME_HEADER = "CenmanRpSimulacion";
    final private static String _MODIFY = "Modify";
    /**
     * Error code given to every CenBusinessRuleException this class builds.
     */
    final private static int _ERROR_BUSSINES_CODE = -100;
    /**
     * Only an initial capacity for the vectors and the hashtable; they grow past it when needed.
     */
    final private static int _ARRAY_SIZE = 100;
    /**
     * Name of the query handed to CenManVerifications.callQuerySystem; its six parameters are
     * filled in callQuerySystem.
     */
    final private static String _METHOD_NAME="CENMAN_RP_UpdateSimDataQuery";


 public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Casts the business object to the simulation result; executeBusinessImpl stores that object
     * just before it commits, so the cast only fits once that step has run.
     */
    protected Result getResult(ExecuteObject ao_eoExecute) throws CenBusinessRuleException
    {
      ICenManRpActSimulacionResult REQUEST_RESULT = (ICenManRpActSimulacionResult) ao_eoExecute.getBusinessObject();
      return REQUEST_RESULT;
    }
    
    protected void executeBusiness(ExecuteObject  ao_eoExecute) throws CenBusinessRuleException
    {
         executeBusinessImpl( ao_eoExecute);
    }
    
    
    /**
     * The order matters. The query rows are fetched first, updateLogSim then yields the simulation
     * id (0 when the revision has none), and updateDetailSim needs that id to find and prune
     * details. With id 0 the detail step still runs and searches for id_rp_sim = 0.
     */
    private void executeBusinessImpl(ExecuteObject ao_eoExecute) throws CenBusinessRuleException
    {
        ICenManRpActSimulacionRequest REQUEST = (ICenManRpActSimulacionRequest) ao_eoExecute.getRequest();
        ICenManRpActSimulacionRequest.Header header  = null;
        List lis_querySystemResult = null;
        Long loIdSim = null;

        try
        {
            ICenManRpActSimulacionResult result  = new CenManRpActSimulacionResultDOMImpl();
            header = REQUEST.getHeader();

            lis_querySystemResult = callQuerySystem(header, ao_eoExecute);
            loIdSim = updateLogSim(header, ao_eoExecute);
            updateDetailSim(lis_querySystemResult, ao_eoExecute, loIdSim);
            // Example: a revision with no simulation row gives 0, so the result header carries 0;
            // a revision whose simulation id is 7 gets the request's own revision id back, not 7.
            if(loIdSim.longValue() == 0)
                //no simulation found: return the (zero) simulation id
                result = obtainResultFromParam(loIdSim, ao_eoExecute); 
            else
                //return the revision id
                result = obtainResultFromParam(header.getIdRevision(), ao_eoExecute); 
                
            ao_eoExecute.setBusinessObject(result);
            ao_eoExecute.commit();

        }
        catch (InvalidRequest ex)
        {
            // Request and result format errors both map to the same bundle key, with _INPUT (0) as
            // the message argument.
            String KEY = _INVALID_XML_FORMAT,
            MESSAGE = String_helper.format(ao_eoExecute.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (InvalidResult ex)
        {
            String KEY = _INVALID_XML_FORMAT,
            MESSAGE = String_helper.format(ao_eoExecute.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }finally
        {
            // Runs on every exit: after commit on success, and before the converted exception
            // leaves on failure. CenBusinessRuleExceptions thrown by the helpers pass through
            // unchanged.
            ao_eoExecute.rollback();
        }
    }
    
    
    /**
     * Runs the named query with one parameter row of six values and returns the first element of
     * the query-system result, which updateDetailSim iterates as rows of Object[].
     */
    private static List callQuerySystem(ICenManRpActSimulacionRequest.Header header, 
                         ExecuteObject ao_eoExecute) throws CenBusinessRuleException
    {
        Object[][] lav_ArrayQueryParam = (Object[][])null;
        List lis_querySystemResult = null;
        Connection con = ao_eoExecute.getConnection();
           
        try
        {
            lav_ArrayQueryParam = new Object[1][6];
            // The external material-cost scope fills the first two slots and the internal scope
            // the next two, followed by element id and revision id; the slot order has to follow
            // the query's placeholder order.
            lav_ArrayQueryParam[0][0] = CenManShared.getEmExternalScopeMaterialCost();
            lav_ArrayQueryParam[0][1] = CenManShared.getEmExternalScopeMaterialCost();
            lav_ArrayQueryParam[0][2] = CenManShared.getEmInternalScopeMaterialCost();
            lav_ArrayQueryParam[0][3] = CenManShared.getEmInternalScopeMaterialCost();
            lav_ArrayQueryParam[0][4] = header.getIdElem();
            lav_ArrayQueryParam[0][5] = header.getIdRevision();
            
            lis_querySystemResult = CenManVerifications.callQuerySystem(lav_ArrayQueryParam, _METHOD_NAME, 
                                                                        ao_eoExecute.getRequest(), 
                                                                        ao_eoExecute.getBundle(), con);
        }
        catch (SQLException e)
        {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE,
            MESSAGE = String_helper.format(ao_eoExecute.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY, _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);            
        }
        catch(GcqsQuerySystemException e)
        {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE,
            MESSAGE = String_helper.format(ao_eoExecute.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY, _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);            
        }
       catch (InvalidRequest ex)
        {
            String KEY = _INVALID_XML_FORMAT,
            MESSAGE = String_helper.format(ao_eoExecute.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        
         // Only the first list in the result is used; an empty result makes get(0) throw
         // IndexOutOfBoundsException, which is not converted here.
         return (List) lis_querySystemResult.get(0);     
    }
    
    /**
     * Looks up the simulation header by revision id and, when one exists, writes an audit row
     * before any detail changes. Returns the header's id, or 0 when the revision has no
     * simulation, in which case no audit row is written.
     */
    private Long updateLogSim(ICenManRpActSimulacionRequest.Header header,
                     ExecuteObject ao_object)
                     throws CenBusinessRuleException
    {
        Connection con = ao_object.getConnection(); 
        CenmanRpSimulacion pCenmanRpSimulacion = null;
        CenmanRpSimAudit pCenmanRpSimAudit = null;
        List lis_list = new Vector(_ARRAY_SIZE);
        
        try 
        {
            Long loIdRev =   header.getIdRevision();
                  
            // Only the first header this search returns is audited, and only its id is used.
            lis_list  = CenmanRpSimulacion.search(con, "id_revision = " + loIdRev.longValue(), null);
            if(lis_list.size() > 0)
            {
                pCenmanRpSimulacion = (CenmanRpSimulacion)lis_list.get(0);
            
                pCenmanRpSimAudit =  new CenmanRpSimAudit();
                // The audit key is assigned from the connection here, before insert.
                pCenmanRpSimAudit.newId(con);
                pCenmanRpSimAudit.setIdRevision(loIdRev);                 
                pCenmanRpSimAudit.setCodUsuario(header.getCodUsuario());
                pCenmanRpSimAudit.setCodRevision(header.getCodRevision());   
                pCenmanRpSimAudit.setCodSim(pCenmanRpSimulacion.getCodSim());
                pCenmanRpSimAudit.setDesSim(pCenmanRpSimulacion.getDesSim());
                //the audit keeps the simulation date from the DB row and stamps the update time
                pCenmanRpSimAudit.setFecSimTs(pCenmanRpSimulacion.getFecSimTs());
                pCenmanRpSimAudit.setFecSimUpdateTs(new Timestamp(new Date().getTime()));
                pCenmanRpSimAudit.setCreateDate(new java.sql.Date(new Date().getTime()));
                pCenmanRpSimAudit.setUpdateDate(new java.sql.Date(new Date().getTime()));
                pCenmanRpSimAudit.setUpdateProgram(this.getClass().getName());
                // The request user's id is turned into text by concatenation with the empty
                // string.
                pCenmanRpSimAudit.setUpdateUser("" + ao_object.getRequest().getUser().getId());
                pCenmanRpSimAudit.insert(con);
            }
        }
        catch (InvalidRequest ex)
        {
            String KEY = _INVALID_XML_FORMAT,
            MESSAGE = String_helper.format(ao_object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (SQLException e)
        {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE,
            MESSAGE = String_helper.format(ao_object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY, _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);            
        }
    
                 
        if(pCenmanRpSimulacion != null)
            return new Long(pCenmanRpSimulacion.getIdRpSim());
        else
            return new Long(0);
    }
        
    /**
     * Overwrites existing detail rows from the query rows and records which ones were touched,
     * then lets deleteWONotSended remove the untouched ones. The Hashtable maps each updated
     * detail id to its simulation id; only its keys are checked later.
     */
    private void updateDetailSim(List lis_querySystemResult, ExecuteObject ao_eoExecute, Long loIdSim)
                                            throws CenBusinessRuleException
    {
        CenmanRpSimDetalle pCenmanRpSimDet = null;
        Iterator iterator = null;
        Object [] record = null;
        Long lo_idOt = null;
        
        List vec_CenmanRpSimDet = new Vector(_ARRAY_SIZE);
        Connection con = ao_eoExecute.getConnection();
        Hashtable listOfWOSended =  new Hashtable(_ARRAY_SIZE);
                                    
        iterator = lis_querySystemResult.iterator();

        try
        {
             while(iterator.hasNext())
             {
 
                record = (Object[])iterator.next();

                // Column 0 holds the id_ot and is parsed from its text form, so a column value 12
                // becomes Long 12; a null column becomes the text "null", which new Long rejects
                // with a NumberFormatException.
                lo_idOt = new Long(record[0] + "");
                // The detail is looked up by id_ot within this simulation, and only the first
                // match is used. Query rows with no matching detail are skipped; no detail is ever
                // inserted here.
                vec_CenmanRpSimDet  = CenmanRpSimDetalle.search(con, 
                                        "id_ot = " + lo_idOt.longValue() + " and id_rp_sim = " + loIdSim.longValue(), null);
                                        
                if(vec_CenmanRpSimDet.size()>0)
                {
                    //obtain the simulation detail from DB
                    pCenmanRpSimDet = (CenmanRpSimDetalle)vec_CenmanRpSimDet.get(0);
                    //*********************************
                    //copy the query record into the object from DB
                    //*********************************
                    obtainObjectFromQuery(record, pCenmanRpSimDet, ao_eoExecute);

                    pCenmanRpSimDet.update(con);
                    // Two query rows with the same id_ot update the same detail twice and put the
                    // same key, so the table still holds each detail once.
                    listOfWOSended.put(new Long(pCenmanRpSimDet.getIdRpSimDetalle()), new Long(pCenmanRpSimDet.getIdRpSim())); 
                }
                
            }//while 
            
            //delete all WO that aren't send
            deleteWONotSended(listOfWOSended, ao_eoExecute, loIdSim);
        }
        catch (SQLException e)
        {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE,
            MESSAGE = String_helper.format(ao_eoExecute.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY, _TABLE_NAME_HEADER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);            
        }
        catch (GcgcCorruptedRegisterException e)
        {
            String KEY = _CORRUPTED_REGISTER,
            MESSAGE = ao_eoExecute.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);                      
        }
    }
    
    /**
     * Deletes every detail of the simulation whose id is not a key of listOfWOSended and whose
     * id_ot is set; details with a null id_ot stay. Example: simulation 7 has details 1, 2 and 3
     * and the query matched 1 and 3, so detail 2 is deleted unless its id_ot is null.
     */
    private static void deleteWONotSended(Hashtable listOfWOSended, ExecuteObject ao_eoExecute, Long loIdSim)
                                                        throws CenBusinessRuleException
    {
        CenmanRpSimDetalle pCenmanRpSimDetalle = null;
        List listOfWO = new Vector(_ARRAY_SIZE);         
        List listOfSims = new Vector(_ARRAY_SIZE);         
        long lon_numberOfWO = 0, lon_IdRpSimDet =0;
        Collection coll =null;
                
        Connection con = ao_eoExecute.getConnection();         
        coll = listOfWOSended.values();     
        listOfSims = new Vector(coll);           
        try
        {
                    
            listOfWO  = CenmanRpSimDetalle.search(con, 
                                                    "id_rp_sim =" + 
                                                    loIdSim.longValue(), null);      
            lon_numberOfWO = listOfWO.size();

            for(int int_i = 0; int_i < lon_numberOfWO; int_i++ )
            {  
                pCenmanRpSimDetalle = (CenmanRpSimDetalle)listOfWO.get(int_i);
                lon_IdRpSimDet = pCenmanRpSimDetalle.getIdRpSimDetalle();                              

                // Keys were stored as Long, so the lookup boxes the id as Long too; an Integer key
                // would never equal a stored Long.
                if( !listOfWOSended.containsKey(new Long(lon_IdRpSimDet)) )
                {
                    if(!pCenmanRpSimDetalle.isNullIdOt())
                    {//comprobar si no es nulo por naturaleza
                        pCenmanRpSimDetalle.delete(con);//delete de registro
                    }
                }


            }
        }
        catch (SQLException e)
        {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE,
            MESSAGE = String_helper.format(ao_eoExecute.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY, _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);            
        }
        catch (GcgcCorruptedRegisterException e)
        {
            String KEY = _CORRUPTED_REGISTER,
            MESSAGE = ao_eoExecute.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);                      
        }
    }
    

          
    /**
     * Copies one query row into a detail: text columns 1, 2, 5, 6 and 7, the optional contractor
     * in column 3, the ten cost columns through the two helpers, and the lock value from column
     * 18. The row therefore needs at least 19 columns; column 4 is not read.
     */
    private void obtainObjectFromQuery(Object[] record, CenmanRpSimDetalle pCenmanRpSimDet, ExecuteObject ao_object)
                                            throws CenBusinessRuleException
    {
         Long  lo_value = null;
        
        try
        {
             
            
            // Concatenation with "" turns a null column into the text "null" rather than a null
            // field.
            pCenmanRpSimDet.setCodContrato(record[2]+"");

            // Only column 3 gets an explicit null check: null marks the field null, otherwise its
            // text form is parsed, so 42 gives Long 42.
            if(record[3] ==null)
                pCenmanRpSimDet.setNullCodContratista();
            else{
                lo_value = new Long(record[3] + "");
                pCenmanRpSimDet.setCodContratista(lo_value);  
            }  
            pCenmanRpSimDet.setTipoContrato(record[1]+"");
            pCenmanRpSimDet.setDesOt(record[5]+"");
                    

            pCenmanRpSimDet.setCodFuncional(record[7]+"");
            pCenmanRpSimDet.setCodServEjec(record[6]+"");

            //setting Real costs
           setRealCostsFromQuery(record, pCenmanRpSimDet); 
               //setting Prev costs
           setPrevCostsFromQuery(record, pCenmanRpSimDet); 
                    
                    
                     
            // The optimistic-lock value is replaced with the one from the query row instead of
            // keeping the one loaded by search.
            pCenmanRpSimDet.setOptimistLock(new Long(record[18]+""));
            // The create date is reset to today on every update, along with the update date.
            pCenmanRpSimDet.setCreateDate(new java.sql.Date(new Date().getTime()));
            pCenmanRpSimDet.setUpdateDate(new java.sql.Date(new Date().getTime()));
            pCenmanRpSimDet.setUpdateProgram(this.getClass().getName());
            pCenmanRpSimDet.setUpdateUser(ao_object.getRequest().getUser().getId()+"");  
        }
        catch (InvalidRequest ex)
        {
            String KEY = _INVALID_XML_FORMAT,
            MESSAGE = String_helper.format(ao_object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }
    
    /**
     * Real costs come from columns 8, 11, 13, 15 and 17, interleaved with the Prev columns read in
     * setPrevCostsFromQuery, so a change to the query's column order has to be made in both. A
     * null cost column becomes "null", which new Double rejects with an unchecked
     * NumberFormatException.
     */
    private static void setRealCostsFromQuery(Object[] record, CenmanRpSimDetalle pCenmanRpSimDet)
                                                        throws CenBusinessRuleException 
    {
        Double doValue = null;

        doValue = new Double(record[8]+"");
        pCenmanRpSimDet.setImpPersonalReal(doValue);

        doValue = new Double(record[11]+"");
        pCenmanRpSimDet.setImpMaterialExtReal(doValue);
  
        doValue  = new Double(record[17]+"");
        pCenmanRpSimDet.setImpOtrosReal(doValue);//17


        doValue  = new Double(record[13]+"");
        pCenmanRpSimDet.setImpMatNoAlmReal(doValue);//13

        doValue  = new Double(record[15]+"");
        pCenmanRpSimDet.setImpMatAlmReal(doValue);//15
  
    }
    
    /**
     * Each Prev cost sits next to its Real counterpart: ImpPersonal is 8 Real and 9 Prev, and
     * ImpMaterialExt is 11 Real and 10 Prev. ImpMatNoAlm (13/12), ImpMatAlm (15/14) and ImpOtros
     * (17/16) put the Prev column first.
     */
    private static void setPrevCostsFromQuery(Object[] record, CenmanRpSimDetalle pCenmanRpSimDet)
                                                        throws CenBusinessRuleException 
    {
        Double doValue = null;

        doValue = new Double(record[9]+"");
        pCenmanRpSimDet.setImpPersonalPrev(doValue);

        doValue = new Double(record[10]+"");
        pCenmanRpSimDet.setImpMaterialExtPrev(doValue);
  
        doValue = new Double(record[16]+"");
        pCenmanRpSimDet.setImpOtrosPrev(doValue);

        doValue  = new Double(record[12]+"");
        pCenmanRpSimDet.setImpMatNoAlmPrev(doValue);

        doValue  = new Double(record[14]+"");
        pCenmanRpSimDet.setImpMatAlmPrev(doValue);

    } 
    
    /**
     * Builds a new result whose header carries only the given id in its revision field;
     * executeBusinessImpl passes either the zero simulation id or the request's revision id.
     */
    private static ICenManRpActSimulacionResult obtainResultFromParam(Long loIdRev,
                                           ExecuteObject ao_object)
                                           throws CenBusinessRuleException
    {
        ICenManRpActSimulacionResult result = null;
        ICenManRpActSimulacionResult.Header rHeader = null;
                 
            try {
                result = new CenManRpActSimulacionResultDOMImpl();  
                rHeader = new ICenManRpActSimulacionResult.Header();  
                rHeader.setIdRevision(loIdRev);
                result.setHeader(rHeader);
           }
        catch (InvalidResult ex)
        {
            String KEY = _INVALID_XML_FORMAT,
            MESSAGE = String_helper.format(ao_object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        
        return result; 
    }

}
