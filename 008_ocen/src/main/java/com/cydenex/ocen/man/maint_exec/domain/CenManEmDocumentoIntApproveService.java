/*
 * Approves a batch of internal documents inside one database transaction. For each request entry
 * it reads the stored document and rejects it if it is already in the in-force or expired status.
 * It then stamps the update and approval user and date, sets the in-force status and copies in the
 * caller's optimistic-lock value. Next it looks for another in-force document with the same code
 * and type, marks the first match expired and has CenManEmInternalDocumentHelper move that
 * document's element associations onto the new one. Finally it updates and logs the approved
 * document. Commit happens only after the whole loop, so one failing entry discards the entire
 * batch.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmDocumentoIntResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntApproveRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service CenManEmDocumentoIntApproveService
 * 
 * This maintenance approves a document. Versions are controlled by name/type.
 * In addition, associated elements are also removed from the previous version 
 * and assigned to this one.
 * 
 */
public class CenManEmDocumentoIntApproveService  extends CenManTraceService{
        
    /**
     * Connection pool profile used both to borrow and to return the connection, so the two calls
     * must keep the same value.
     */
    private static final String DB_PROFILE = "dbcenman";
    
    
    /**
     * Constructor for CenManEmDocumentoIntApproveService class
     */
    public CenManEmDocumentoIntApproveService() {
    }

    /**
     * Approves every document of the request, expiring the previously
     * approved version of the same document code and type.
     */
    @Override
    public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException,SQLException,InvalidRequest, InvalidResult , GcgcCorruptedRegisterException,MissingMandatoryFieldException, InvalidValueFormatException, DeviceException {
       
        Connection conn  = null;
        
        // Result entry for one document, rebuilt on each loop iteration and appended to result.
        ICenManEmDocumentoIntResult.CenManEmDocumentoInt rCenmanEmDocumentoInt        = null;
        ICenManEmDocumentoIntApproveRequest insertRequest=null;
        CenManEmDocumentoIntResultDOMImpl result = new CenManEmDocumentoIntResultDOMImpl();
        // помощник для работы с версиями и элементами
        CenManEmInternalDocumentHelper newVersionHelper = null;
        // Other in-force documents sharing this document's code and type; only the first element
        // is used.
        Vector listOfDocumentsWithBeforeVersion = null;
        Long loOptimistLock = null;
        
        // The cast requires an approve request, and validateMandatoryFields runs before a
        // connection is taken, so missing fields fail without touching the database.
        insertRequest = (ICenManEmDocumentoIntApproveRequest) request;
        insertRequest.validateMandatoryFields();
            
        ResourceBundle resourceBundle = null;

        
        // Error messages are localised from the request's language and country codes.
        resourceBundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(
                    request.getLanguage().getLanguageCode(),
                    request.getCountry().getCountryCode()
                )
        );
        
        CenmanEmDocumentoInt pCenmanEmDocumentoInt               = null;
        CenmanEmDocumentoInt pCenmanEmDocumentoIntBeforeVersion = null; // предыдущая версия документа
        Long loIdDocumento = null;
        String strCodEstado = null;
        
        ICenManEmDocumentoIntApproveRequest.CenManEmDocumentoInt cenmanEmDocumentoInt = null;
        
        conn=Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());
        
        try{
            // With auto-commit off, every approval, every expiry of an earlier version and every
            // moved association in the batch commit or roll back together.
            conn.setAutoCommit(false);
            
            int nElementSize = insertRequest.getCenManEmDocumentoIntCount();
            for(int nCount = 0;nCount < nElementSize; nCount ++){
                
                cenmanEmDocumentoInt =insertRequest.getCenManEmDocumentoInt(nCount);
                
                loIdDocumento = cenmanEmDocumentoInt.getIdDocumento();
                loOptimistLock = cenmanEmDocumentoInt.getOptimistLock();

                
                
                // An unknown id aborts the whole batch with code -100.
                pCenmanEmDocumentoInt = CenmanEmDocumentoInt.read(conn,loIdDocumento);
                if(null == pCenmanEmDocumentoInt)
                    throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100L);
                
                // Only a document in some other status can be approved, so re-approving an
                // in-force document or reviving an expired one raises a business rule error.
                if (pCenmanEmDocumentoInt.getCodEstado().equals(CenManShared.getManVigorInternalDocument())  ||
                    pCenmanEmDocumentoInt.getCodEstado().equals(CenManShared.getManExpiredInternalDocument())
                )
                    throw new BusinessRuleException(resourceBundle.getString("ErrorNotEditingDocument"),-100L);
                            
                // The update date and the approval date both come from the current time, truncated
                // to a java.sql.Date.
                pCenmanEmDocumentoInt.setUpdateDate(new Date(new java.util.Date().getTime()));
                
                pCenmanEmDocumentoInt.setUpdateUser("" + request.getUser().getId());
                pCenmanEmDocumentoInt.setUpdateProgram(this.getClass().getName());
                
                // The target status is always the in-force code, so the null branch below matters
                // only if that accessor returns null.
                strCodEstado = CenManShared.getManVigorInternalDocument();
                
                pCenmanEmDocumentoInt.setFecAprobacion(new Date(new java.util.Date().getTime()));
                pCenmanEmDocumentoInt.setCodAprobPor(request.getUser().getId()+"");
                
                
                if(null == strCodEstado)
                    pCenmanEmDocumentoInt.setNullCodEstado();
                else
                    pCenmanEmDocumentoInt.setCodEstado(strCodEstado);
                
                // The lock value comes from the request, not from the row just read, so the
                // caller's version is the one passed to update.
                if(null == loOptimistLock)
                    pCenmanEmDocumentoInt.setNullOptimistLock();
                else
                    pCenmanEmDocumentoInt.setOptimistLock(loOptimistLock);

                
                // переключить все зависимости от предыдущей версии -- до установления текущей действующей версии
                
                newVersionHelper=new CenManEmInternalDocumentHelper();
                // Finds the in-force version of the same code and type, excluding this document's
                // own id. Single quotes are doubled so the values stay inside the SQL literals;
                // for example, a code of O'K becomes 'O''K'.
                listOfDocumentsWithBeforeVersion=CenmanEmDocumentoInt.search(conn,
                    "cod_documento='"+String.valueOf(pCenmanEmDocumentoInt.getCodDocumento()).replace("'", "''")+"' AND tipo_documento='"+String.valueOf(pCenmanEmDocumentoInt.getTipoDocumento()).replace("'", "''")+"' AND "+
                    "cod_estado='"+String.valueOf(CenManShared.getManVigorInternalDocument()).replace("'", "''")+"' AND id_documento<>"+
                    pCenmanEmDocumentoInt.getIdDocumento(), null
                );
                
                // The earlier version is expired and its associations are moved before this
                // document is updated. This leaves one in-force document per code and type when
                // there was one match; if several match, only the first is expired.
                if(listOfDocumentsWithBeforeVersion.size()>0){
                    pCenmanEmDocumentoIntBeforeVersion=(CenmanEmDocumentoInt)listOfDocumentsWithBeforeVersion.elementAt(0);
                    // перевести действующую версию в статус просроченной
                    pCenmanEmDocumentoIntBeforeVersion.setCodEstado(CenManShared.getManExpiredInternalDocument());
                    pCenmanEmDocumentoIntBeforeVersion.update(conn);
                    
                    // перенести связи элементов на новую версию
                    newVersionHelper.updateAssociateElements
                        (
                            conn, // соединение
                            pCenmanEmDocumentoIntBeforeVersion.getIdDocumento(), // предыдущий документ
                            pCenmanEmDocumentoInt.getIdDocumento(), // текущий документ
                            ""+request.getUser().getId()
                            );
                    
                    
                }

                // обновить сам документ
                
                pCenmanEmDocumentoInt.update(conn);
                // поместить в log изменения
                newVersionHelper.logChange(
                    conn,
                    pCenmanEmDocumentoInt.getIdDocumento(), // текущий док
                    ""+request.getUser().getId(), // юзер
                    CenManShared.getManVigorInternalDocument(), //статус
                    true
                    );
                
                rCenmanEmDocumentoInt = new ICenManEmDocumentoIntResult.CenManEmDocumentoInt();
                // The returned lock is the value the entity holds after update, for the caller's
                // next edit.
                rCenmanEmDocumentoInt.setIdDocumento(new Long(pCenmanEmDocumentoInt.getIdDocumento()));
                rCenmanEmDocumentoInt.setOptimistLock(new Long(pCenmanEmDocumentoInt.getOptimistLock()));
                result.addCenManEmDocumentoInt(rCenmanEmDocumentoInt);
                
            }
            
            // Commit is reached only when every entry succeeded.
            conn.commit();
            return result;
        } catch (SQLException sqle) {
             Log.getInstance().error(sqle.toString());
             conn.rollback();
             throw sqle;
        } finally {
             try {
                 // This rollback also covers BusinessRuleException and other non-SQL failures,
                 // which bypass the catch. After a successful commit it has nothing left to undo.
                 conn.rollback();
             } finally {
                 // The nested finally returns the connection to the pool even if the rollback
                 // itself throws.
                 Pool.getInstance().freeConnection(DB_PROFILE,this.getClass().getName(),conn);
             }
        }
    }
}
