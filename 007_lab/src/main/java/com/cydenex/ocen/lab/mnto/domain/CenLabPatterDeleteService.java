/*
 * Deletes one lab pattern row on request, but only when nothing else still refers to it.
 * executeBusiness hands off to executeBusinessImpl, which passes the request, connection and
 * bundle from the ExecuteObject to deletePatter. It then wraps the returned status in a delete
 * result and stores that as the business object. getResult later returns that stored object, so it
 * must run after executeBusiness. Request, register and SQL exceptions are turned into
 * CenBusinessRuleException.
 */
package com.cydenex.ocen.lab.mnto.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParamRank;
import com.cydenex.ocen.lab.mnto.persistence.CenlabPatterns;
import com.cydenex.ocen.lab.mnto.servlets.CenLabPatterDeleteRequestDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.CenLabPatterDeleteResultDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabPatterDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenLabPatterDeleteService extends CenLabStandardService{

    protected void executeBusiness(ExecuteObject object)throws CenBusinessRuleException{
        executeBusinessImpl(object);
    }
    private void executeBusinessImpl(ExecuteObject object)throws CenBusinessRuleException{
        CenLabPatterDeleteResultDOMImpl rs =null;
        ICenLabPatterDeleteResult.CenLabPatter cenLabPatter=null;
        long result=0;
        Log miLog=Log.getInstance();
        ResourceBundle errorBundle=null;
        try{
            rs=new CenLabPatterDeleteResultDOMImpl();

            miLog.trace("BEGIN deleteProcess");
            result=deletePatter(object.getRequest(),object.getConnection(),object.getBundle());
            miLog.trace("COMMIT deleteProcess");

            cenLabPatter=new ICenLabPatterDeleteResult.CenLabPatter();
            // The id field carries deletePatter's status, not a pattern id: 0 when the row was
            // deleted, 1 when it was kept because it is still referenced.
            cenLabPatter.setIdPatter(new Long(result));
            rs.setCenLabPatter(cenLabPatter);

            object.setBusinessObject(rs);
            miLog.trace("END deleteProcess");
        }
        catch(InvalidResult e){
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        }
    }
    private long deletePatter(Request request,Connection conn,ResourceBundle errorBundle)throws CenBusinessRuleException{

        long result=0;
        long idPattern=0;
        CenlabPatterns tablePatterns=null;
        List vPatter =null;
        List vPatter2 =null;

        CenLabPatterDeleteRequestDOMImpl rq=(CenLabPatterDeleteRequestDOMImpl)request;
        try{
            idPattern=rq.getCenLabPatter().getIdPatter();
            // Both reference checks share this clause; for example, id 42 gives ID_PATTERN = 42.
            String where="ID_PATTERN = "+ idPattern;
            vPatter=CenlabAnalyzerParamRank.search(conn,where,null);
            vPatter2=CenlabAnalysisParameter.search(conn,where,null);
            // The row is removed only when neither analyzer parameter ranks nor analysis
            // parameters refer to the pattern. A single match in either list leaves the row in
            // place, and no commit is made.
            if(vPatter.isEmpty() && vPatter2.isEmpty()){
                tablePatterns=CenlabPatterns.read(conn,idPattern);
                tablePatterns.delete(conn);
                // Commits on the connection right here, so the deletion is persisted before
                // executeBusinessImpl builds the result object.
                conn.commit();
                result=0;
            }else {
                // pattern still referenced, not deleted
                result=1;
            }
            return result;
        }catch(InvalidRequest e){
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        }catch(GcgcCorruptedRegisterException e){
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        }catch(SQLException e){
            // For SQL failures the translator also gets an operation label and the table name.
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle,"BORRADO","CENLAB_PATTERNS");
        }
    }
      public String toString(){
        return ObjectAnalyzer.toString(this,false,true);
    }
    protected Result getResult(ExecuteObject object)throws CenBusinessRuleException{
        // Casts the object stored by executeBusinessImpl, which is a
        // CenLabPatterDeleteResultDOMImpl.
        ICenLabPatterDeleteResult result=(ICenLabPatterDeleteResult)object.getBusinessObject();
        return result;
    }
}
