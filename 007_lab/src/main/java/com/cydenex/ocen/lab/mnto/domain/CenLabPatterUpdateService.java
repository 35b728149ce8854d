/*
 * Inserts or updates a batch of lab pattern rows from one request and commits them together.
 * executeBusinessImpl passes the request, the connection, the bundle and the session user's id (as
 * a string) to updatePatterns. It then commits through the ExecuteObject and stores a result whose
 * Global result is 0. updatePatterns copies each request entry onto a CenlabPatterns row and, when
 * history is switched on, records the change for updated rows. An exception on any entry escapes
 * before the commit, so earlier entries of the same batch are not committed by this service.
 */
package com.cydenex.ocen.lab.mnto.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabPatterns;
import com.cydenex.ocen.lab.mnto.servlets.CenLabPatterUpdateRequestDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.CenLabPatterUpdateResultDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabPatterUpdateRequest;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabPatterUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenLabPatterUpdateService extends CenLabStandardService{

    /**
     * Written into each row's update-program column to record which program last wrote it.
     */
    private static final String UPDATE_PROGRAM="com.cydenex.ocen.lab.mnto.domain.CenLabPatterUpdateService";
    private static final String STRING="";
    /**
     * The value of accion for an existing row; 0 marks a new row to insert.
     */
    private static final int UPDATE=1;

    protected void executeBusiness(ExecuteObject object)throws CenBusinessRuleException{
        executeBusinessImpl(object);
    }

    private void executeBusinessImpl(ExecuteObject object)throws CenBusinessRuleException{
        CenLabPatterUpdateResultDOMImpl rs=null;
        Log miLog=Log.getInstance();
        ResourceBundle errorBundle=null;
        try{

            miLog.trace("BEGIN updateProcess");
            updatePatterns(object.getRequest(),object.getConnection(),object.getBundle(),""+object.getSession().getUser().getId());
            object.commit();
            miLog.trace("COMMIT updateProcess");

            ICenLabPatterUpdateResult.Global global =new ICenLabPatterUpdateResult.Global();

            global.setResult(new Long(0));

            rs=new CenLabPatterUpdateResultDOMImpl();
            rs.setGlobal(global);

            object.setBusinessObject(rs);
            miLog.trace("END updateProcess");
        }
        catch(InvalidResult e){
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        }
    }

    private void updatePatterns(Request request,Connection conn,ResourceBundle errorBundle,String userId)throws CenBusinessRuleException{
        CenlabPatterns patron=null;
        // One timestamp serves the whole batch, so every row in a request gets the same create and
        // update date.
        Date datToday=new Date((new java.util.Date()).getTime());
        CenLabPatterUpdateRequestDOMImpl rq=(CenLabPatterUpdateRequestDOMImpl)request;
        CenlabPatterns patronOld=null;
        // Read once per call, so every entry of the batch follows the same history setting.
        boolean bHistoric=CenLabShared.getActivateHistoric();
        try{

            int accion=0;
            int nsize=rq.getListPatter().getDataPatterCount();
            ICenLabPatterUpdateRequest.ListPatter.DataPatter objData=null;
            for (int i=0;i<nsize;i++)
            {
                objData=rq.getListPatter().getDataPatter(i);
                // An id of -1 marks an entry to create: a fresh id is drawn through the connection
                // and the create date is set, while existing rows keep their create date. For
                // example, entries with ids -1 and 15 insert one new row and update row 15.
                if (objData.getIdPatter().equals(new Long(-1)))
                {

                        accion=0;
                        patron=new CenlabPatterns();
                        patron.newId(conn);
                        patron.setCreateDateExtended(datToday);
                }else
                {
                    accion=1;
                    patron=CenlabPatterns.read(conn,objData.getIdPatter());
                    // The lock value sent by the client is put on the row before the update,
                    // replacing the value just read; a missing value is set to null.
                    if (objData.getOptimistLock()==null)
                    {
                        patron.setNullOptimistLock();
                    }
                    else
                    {
                        patron.setOptimistLock(objData.getOptimistLock());
                    }
                    // The snapshot is taken after the lock is applied but before any field
                    // changes, and it serves as the before-image for history. It is assigned only
                    // in this branch, but history also runs only for updates, so a copy left over
                    // from an earlier entry is never used for an insert.
                    patronOld=patron.copy();
                }
                // Audit columns and the required fields are set the same way for inserts and
                // updates.
                patron.setUpdateDateExtended(datToday);
                patron.setUpdateProgram(UPDATE_PROGRAM);
                patron.setUpdateUser(userId);
                patron.setDescription(objData.getDefinition());
                patron.setIdParameter(objData.getCodParam());
                patron.setConcentRefSSeco(objData.getConcen());
                // Every optional field follows one rule: a null in the request clears the column
                // through the matching setNull call, and otherwise the value is copied. This means
                // an update can erase a value already stored.
                if (objData.getHumidity()==null)
                {
                    patron.setNullPerHumidity();
                }
                else
                {
                    patron.setPerHumidity(objData.getHumidity());
                }
                if (objData.getTolerance()==null)
                {
                    patron.setNullValueTolerance();
                }
                else
                {
                    patron.setValueTolerance(objData.getTolerance());
                }
                if (objData.getDateAcq()==null)
                {
                    patron.setNullAcquisitionDate();
                }
                else
                {
                    // Dates arrive as java.util.Date and are rebuilt as java.sql.Date from their
                    // millisecond value.
                    patron.setAcquisitionDateExtended(new java.sql.Date(objData.getDateAcq().getTime()));
                }
                if (objData.getDateCad()==null)
                {
                    patron.setNullExpirationDate();
                }
                else
                {
                        patron.setExpirationDateExtended(new java.sql.Date(objData.getDateCad().getTime()));
                }
                if (objData.getLowerLimit()==null)
                {
                    patron.setNullLowerLimit();
                }
                else
                {
                    patron.setLowerLimit(objData.getLowerLimit());
                }
                if (objData.getUpperLimit()==null)
                {
                    patron.setNullUpperLimit();
                }
                else
                {
                    patron.setUpperLimit(objData.getUpperLimit());
                }
                if (objData.getCommet()==null)
                {
                    patron.setNullDesCommet();
                }
                else
                {
                    patron.setDesCommet(objData.getCommet());
                }
                if (objData.getIdSecuencialElements()==null)
                {
                    patron.setNullIdSecuencialElements();
                }
                else
                {
                    patron.setIdSecuencialElements(objData.getIdSecuencialElements());
                }
                // accion picks the statement: update for rows read from the database, insert for
                // rows given a new id.
                if (accion==UPDATE)
                {
                    patron.update(conn);
                }
                else
                {
                    patron.insert(conn);
                }
                if (bHistoric && accion==UPDATE) {
                         // Compares the modified row with the snapshot and writes history using
                         // the same connection, bundle and user id.
                         CenLabHistoricHelper.generateHistoric(patron,patronOld,conn,errorBundle,userId);
                }

            }
        }catch(InvalidRequest e){
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        }catch(SQLException e){
            // SQL errors carry an operation label and the table name into the business exception.
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle,"ACTUALIACIÓN","CENLAB_PATTERNS");
        }catch(GcgcCorruptedRegisterException e){
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        }
    }
    protected Result getResult(ExecuteObject object)throws CenBusinessRuleException{
        // Returns the result stored by executeBusinessImpl, so executeBusiness must have run
        // first.
        ICenLabPatterUpdateResult result=(ICenLabPatterUpdateResult)object.getBusinessObject();
        return result;
    }
}
