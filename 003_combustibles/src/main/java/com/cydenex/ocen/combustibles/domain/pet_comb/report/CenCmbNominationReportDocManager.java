/*
 * Stores a nomination report file as a document record and links it to its fuel request.
 * saveReport first deletes any document the request already points to. It then reads the document
 * state, author and storage codes and the document type from the global constants table, fills a
 * new document entity and inserts it together with the file contents. The id returned by the
 * insert is written onto the request, which is updated on the same connection, and no commit is
 * issued here.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDocumFileHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenCmbNominationReportDocManager {

    /**
     * Guarda el informe como documento y asigna su id a la peticion.
     */
    public long saveReport(Connection conn, CenRqHeaderData rqHeader, CencmbPeticionesComb cmbPeticionesComb, long codCentral, String reportName, String strFileName, 
        File file, ResourceBundle bundle)
    throws CenBusinessRuleException, BusinessRuleException, SQLException, GcgcCorruptedRegisterException, 
        Exception
    {
        Log log = Log.getInstance();
        
        log.trace("BEGIN saveReport");
        
        long longIdDocum = 0;
        String strCodTipoDocum = null;
        String strCodEstadoDocum = null;
        String strCodRealizDocum = null;
        String strTipoAlmacenamiento = null;
        
        boolean booDogFlag = false;
        long longOptimistLock = 0;
        String userId = null;
        CenbdtDocumentos pDocum = null;

        // The header user's numeric id, kept as text, serves as both the document's owner and its
        // updater, and is parsed back to a long for the request's user field.
        userId = Long.toString(rqHeader.getUser().getId());
        
        //Si existe un documento anterior, lo eliminamos primero
        if (!cmbPeticionesComb.isNullIdDocum())
        {
            // The old document is removed because the request's id field is overwritten below; if
            // the stored id matches no row, nothing is deleted.
            pDocum = CenbdtDocumentos.read(conn, cmbPeticionesComb.getIdDocum());
            if (pDocum != null)
            {
                pDocum.delete(conn);
            }
        }
        
        
        //Recuperamos los valores estáticos que necesitamos de la tabla de constantes globales
        strCodEstadoDocum = CenCmbShared.getGlobalCteString(conn, "DOC_state_in_effect", "DOC", bundle);
        strCodRealizDocum = CenCmbShared.getGlobalCteString(conn, "DOC_code_prop", "DOC", bundle);
        strTipoAlmacenamiento = CenCmbShared.getGlobalCteString(conn, "DOC_storage_db", "DOC", bundle);
        // Unlike the three lookups above, the document type constant is read without the DOC group
        // argument.
        strCodTipoDocum = CenCmbShared.getGlobalCteString(conn, "CMB_DOC_TYPE_NOMIN_REPORT", bundle);
        
        //Cargamos los valores necesarios para guardar el documento
        pDocum = new CenbdtDocumentos();
        
        // The request code is reused as the document code, and the version is fixed at 1 because
        // an earlier document is deleted, not versioned.
        pDocum.setCodDocum(cmbPeticionesComb.getCodPeticion());
        pDocum.setCodTipoDocum(strCodTipoDocum);
        pDocum.setTituloDocum(reportName);
        pDocum.setVersionDocum(1);
        pDocum.setNodo(codCentral);
        pDocum.setCodEstadoDocum(strCodEstadoDocum);
        pDocum.setNullCodExterno();
        pDocum.setNullFabrDocum();
        pDocum.setCodRealizDocum(strCodRealizDocum);
        pDocum.setRespDocum(userId);
        pDocum.setFechaElaboracion(new java.sql.Date(new java.util.Date().getTime()));
        pDocum.setNullFechaAprob();
        pDocum.setNullObservaciones();
        pDocum.setDocFlag(booDogFlag);
        pDocum.setNullUbicaDocum();
        pDocum.setNombreFichero(strFileName);
        // Bytes stay null on the entity because insertDoc receives the file's absolute path and
        // stores the content from there.
        pDocum.setNullDocBytes();
        pDocum.setOptimistLock(longOptimistLock);
        pDocum.setCodUsuarioAct(userId);
        pDocum.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
        pDocum.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime()));
        pDocum.setNullPathDocum();
        // The updating program is recorded as this class's fully qualified name.
        pDocum.setProgramaAct(this.getClass().getName());
        pDocum.setTipoAlmacenamiento(strTipoAlmacenamiento);
        
        //Guardamos el documento
        longIdDocum = CenBdiDocumFileHelper.insertDoc(conn, file.getAbsolutePath(), pDocum);
        
        //Asignamos el id a la peticion
        cmbPeticionesComb.setIdDocum(longIdDocum);
        // The request takes the new document id, the current time and the numeric user id before
        // it is updated.
        cmbPeticionesComb.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
        cmbPeticionesComb.setNUsuario(Long.parseLong(userId));
        cmbPeticionesComb.update(conn);
        
        log.trace("END saveReport");
        return longIdDocum;
    }

}
