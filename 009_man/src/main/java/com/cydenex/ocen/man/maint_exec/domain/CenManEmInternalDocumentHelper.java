package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocIntCamb;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntUpdateRequest;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *This class deals with the version management in the entity DocumentoInt.
 *
 *<b>El procedimiento es el siguiente
 <ol>
 *<li> Buscar la ultima version en estado en vigor
 *<li> Hacer una copia integra del documento con la version mas 1
 *<li> Copiar las tareas asociadas
 *<li> Copiar los elementos asociados al documento
 *</ol>
*/ 

public class CenManEmInternalDocumentHelper{

    /**
     * Doubles the single quotes of a value so it can be embedded in an SQL string literal.
     */
    private static String escapeSqlLiteral(String value) {
        // Doubling quotes keeps a value such as A'B inside one literal as A''B; a null argument
        // returns null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Creates a new version the document
     *
     * Assumption: the information stored in CenmanEmDocumentoInt is valid (i.e.
     * there is no string always set to 'N.E.', there are no obvious translation
     * errors...)
     *
     * 1. Set the status of the new document to EDITING
     * @param conn: JDBC connection
     * @param Str_languajeCode: Language code depending on the request locale
     * @param Str_countryCode: Country code depending on the request locale
     * @param lon_idDocumento: Id of the document in force that gets a new version
     * @param Str_user: Id of the user that is making the operation
     * @return Id of the new version of the document
     * @exception SQLException: Error accessing the database.
     * @exception GcgcCorruptedRegisterException: If secondary lock has been violated.
     * @exception DeviceException Signals some error when using the system devices
     * @exception BusinessRuleException If there is a business rule violation
     */


    public long newVersion(Connection conn, String Str_languajeCode, String Str_countryCode, long lon_idDocumento, String Str_user)
    	throws BusinessRuleException, java.sql.SQLException, GcgcCorruptedRegisterException, DeviceException
    {

        String strCodEstado = null;
        CenmanEmDocumentoInt pCenmanEmDocumentoInt = null;
        CenmanEmDocumentoInt pCenmanEmDocumentoIntNewVersion = null;
        CenmanEmDocTareas pCenmanEmDocTareas = null;
        CenmanEmDocTareas pCenmanEmDocTareasNew = null;
        Vector listOfTasks = null;
        Vector listOfEditingVersions = null;
        ResourceBundle resourceBundle = null;

        // The bundle is only used for error messages, in the locale built from the caller's
        // language and country codes.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(Str_languajeCode, Str_countryCode));

        try {

         /*
          The document must be in VIGOR status
        	*/

            pCenmanEmDocumentoInt = CenmanEmDocumentoInt.read(conn, lon_idDocumento);

           	if(null == pCenmanEmDocumentoInt){
    	    	throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100L);
           	}

           	// Only a document in force can be given a new version.
           	if(!pCenmanEmDocumentoInt.getCodEstado().equals(CenManShared.getManVigorInternalDocument())){
    	    	throw new BusinessRuleException(resourceBundle.getString("ErrorNotVigorDocument"), -100L);
           	}



         //Look for the next revision of the document
           	listOfEditingVersions = CenmanEmDocumentoInt.search(conn, "tipo_documento='" + escapeSqlLiteral(pCenmanEmDocumentoInt.getTipoDocumento()) +
           				"'" + " AND cod_documento='" + escapeSqlLiteral(pCenmanEmDocumentoInt.getCodDocumento()) + "'" +
           				" AND num_version=" + (pCenmanEmDocumentoInt.getNumVersion() + 1L),
           				null);
           	// Any row with the next version number blocks the operation, whatever its status; for
           	// a document at version 3 the search looks for version 4.
           	if(listOfEditingVersions.size() > 0){
    	    	throw new BusinessRuleException(resourceBundle.getString("ErrorNewVersionExists"), -100L);
           	}



        /*
        	2. Create the new row for the new version of the document
        */

        	pCenmanEmDocumentoIntNewVersion = new CenmanEmDocumentoInt();
        	// The id has to be assigned before the tasks are copied, because every copied task
        	// takes it through getIdDocumento.
        	pCenmanEmDocumentoIntNewVersion.newId(conn);

        	pCenmanEmDocumentoIntNewVersion.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
        	pCenmanEmDocumentoIntNewVersion.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
        	pCenmanEmDocumentoIntNewVersion.setUpdateUser(Str_user);
          pCenmanEmDocumentoIntNewVersion.setUpdateProgram(this.getClass().getName());

    	  pCenmanEmDocumentoIntNewVersion.setTipoDocumento(pCenmanEmDocumentoInt.getTipoDocumento());
        	pCenmanEmDocumentoIntNewVersion.setIdSecuencialElementos(pCenmanEmDocumentoInt.getIdSecuencialElementos());
        	pCenmanEmDocumentoIntNewVersion.setCodDocumento(pCenmanEmDocumentoInt.getCodDocumento());
        	pCenmanEmDocumentoIntNewVersion.setCodGrupoTec(pCenmanEmDocumentoInt.getCodGrupoTec());
        	// The copy is the stored version plus one, the same number the existence check above
        	// searched for.
        	pCenmanEmDocumentoIntNewVersion.setNumVersion(pCenmanEmDocumentoInt.getNumVersion() + 1L);
        	pCenmanEmDocumentoIntNewVersion.setDesDocumento(pCenmanEmDocumentoInt.getDesDocumento());
        	pCenmanEmDocumentoIntNewVersion.setCodServEjec(pCenmanEmDocumentoInt.getCodServEjec());
        	pCenmanEmDocumentoIntNewVersion.setUrlFicha(pCenmanEmDocumentoInt.getUrlFicha());
        	pCenmanEmDocumentoIntNewVersion.setFecEdicion(new java.sql.Date(new java.util.Date().getTime()));
        	pCenmanEmDocumentoIntNewVersion.setCodEditadoPor(Str_user);
        	// Approval date and approver are cleared so the new version starts unapproved, in
        	// EDITING status.
        	pCenmanEmDocumentoIntNewVersion.setNullFecAprobacion();
        	pCenmanEmDocumentoIntNewVersion.setNullCodAprobPor();
		pCenmanEmDocumentoIntNewVersion.setCodEstado(CenManShared.getManEditingInternalDocument());

        	// The document row is inserted before its tasks, which carry its id.
        	pCenmanEmDocumentoIntNewVersion.insert(conn);

        /*
            3. Copy all the tasks to the new document
        */
            listOfTasks = CenmanEmDocTareas.search(conn, "id_documento = " + lon_idDocumento, null);

            // Tasks are read from the stored old document; if it has none, the new version is
            // created without tasks.
            for(int int_i = 0; int_i < listOfTasks.size(); int_i++){
            	pCenmanEmDocTareas = (CenmanEmDocTareas) listOfTasks.elementAt(int_i);

            	pCenmanEmDocTareasNew = new CenmanEmDocTareas();
                pCenmanEmDocTareasNew.newId(conn);

                pCenmanEmDocTareasNew.setIdDocumento(pCenmanEmDocumentoIntNewVersion.getIdDocumento());
                // Each nullable column is copied as null or as its value, so a null in the old
                // task stays null in the copy.
                if(pCenmanEmDocTareas.isNullIdTarea())
                	pCenmanEmDocTareasNew.setNullIdTarea();
                else
                	pCenmanEmDocTareasNew.setIdTarea(pCenmanEmDocTareas.getIdTarea());
                pCenmanEmDocTareasNew.setNumTarea(pCenmanEmDocTareas.getNumTarea());
                if(pCenmanEmDocTareas.isNullDesTarea())
                	pCenmanEmDocTareasNew.setNullDesTarea();
                else
                 	pCenmanEmDocTareasNew.setDesTarea(pCenmanEmDocTareas.getDesTarea());
                if(pCenmanEmDocTareas.isNullIdAveria())
                	pCenmanEmDocTareasNew.setNullIdAveria();
                else
                	pCenmanEmDocTareasNew.setIdAveria(pCenmanEmDocTareas.getIdAveria());
                if(pCenmanEmDocTareas.isNullIdSecuencialInventario())
                	pCenmanEmDocTareasNew.setNullIdSecuencialInventario();
                else
               		pCenmanEmDocTareasNew.setIdSecuencialInventario(pCenmanEmDocTareas.getIdSecuencialInventario());
                if(pCenmanEmDocTareas.isNullCodParam())
                	pCenmanEmDocTareasNew.setNullCodParam();
                else
                	pCenmanEmDocTareasNew.setCodParam(pCenmanEmDocTareas.getCodParam());
                if(pCenmanEmDocTareas.isNullDuracion())
                	pCenmanEmDocTareasNew.setNullDuracion();
                else
                	pCenmanEmDocTareasNew.setDuracion(pCenmanEmDocTareas.getDuracion());
                if(pCenmanEmDocTareas.isNullNumPersonas())
                	pCenmanEmDocTareasNew.setNullNumPersonas();
                else
                	pCenmanEmDocTareasNew.setNumPersonas(pCenmanEmDocTareas.getNumPersonas());
                if(pCenmanEmDocTareas.isNullCategorias())
                	pCenmanEmDocTareasNew.setNullCategorias();
                else
                	pCenmanEmDocTareasNew.setCategorias(pCenmanEmDocTareas.getCategorias());
                if(pCenmanEmDocTareas.isNullExperiencia())
                	pCenmanEmDocTareasNew.setNullExperiencia();
                else
                	pCenmanEmDocTareasNew.setExperiencia(pCenmanEmDocTareas.getExperiencia());
                // A missing mandatory flag is stored as false rather than null.
                if(pCenmanEmDocTareas.isNullFlgObligatorio())
                	pCenmanEmDocTareasNew.setFlgObligatorio(false);
                else
                	pCenmanEmDocTareasNew.setFlgObligatorio(pCenmanEmDocTareas.getFlgObligatorio());

                pCenmanEmDocTareasNew.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanEmDocTareasNew.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanEmDocTareasNew.setUpdateUser(Str_user);
                pCenmanEmDocTareasNew.setUpdateProgram(this.getClass().getName());

                pCenmanEmDocTareasNew.insert(conn);
            }



        /*
            4. Log the change in the table of changes
        */

            logChange(conn, lon_idDocumento, Str_user, CenManShared.getManVigorInternalDocument(), true);

            // The old document is logged with its in-force state and the version-change flag set,
            // the new one with EDITING and the flag cleared.
            logChange(conn, pCenmanEmDocumentoIntNewVersion.getIdDocumento(), Str_user, CenManShared.getManEditingInternalDocument(), false);

            return pCenmanEmDocumentoIntNewVersion.getIdDocumento();


        }catch (java.sql.SQLException sqle){
            Log.getInstance().error(sqle.toString());
            // The rollback covers everything done on this connection, including work the caller
            // did before this call. If rollback itself throws, that exception propagates instead
            // of sqle.
            conn.rollback();
            throw sqle;
        }



    }

    /**
     * Creates a new version the document depending if one or several records are given.
     *
     * Assumption: the information stored in CenmanEmDocumentoInt is valid (i.e.
     * there is no string always set to 'N.E.', there are no obvious translation
     * errors...)
     *
     * 1. Set the status of the new document to EDITING
     * @param conn: JDBC connection
     * @param request: Request with the documents and their tasks
     * @return Id of the new version of the last document
     * @exception SQLException: Error accessing the database.
     * @exception GcgcCorruptedRegisterException: If secondary lock has been violated.
     * @exception DeviceException Signals some error when using the system devices
     * @exception BusinessRuleException If there is a business rule violation
     * @exception InvalidRequest If the request is not valid
     */


    public long newVersion(Connection conn, Request request)
    	throws BusinessRuleException, java.sql.SQLException, GcgcCorruptedRegisterException, DeviceException, InvalidRequest
    {

        String strCodEstado = null;
        CenmanEmDocumentoInt pCenmanEmDocumentoInt = null;
        CenmanEmDocumentoInt pCenmanEmDocumentoIntNewVersion = null;
        CenmanEmDocTareas pCenmanEmDocTareasNew = null;
        Vector listOfTasks = null;
        Vector listOfEditingVersions = null;
        ICenManEmDocumentoIntUpdateRequest insertRequest = null;
        Vector listOfExisting = null;
        long lon_numberOfTasks = 0;
        String strTipoDocumento = null;
        Long loNumVersion = null;
        String strDesDocumento = null;
        String strCodServEjec = null;
        String strCodDocumento = null;
        String strCodGrupoTec = null;
        Long loIdSecuencialElementos = null;
        Long loOptimistLock = null;
        Long loIdDocumento = null;
        Long  loIdTarea = null;
        Long  loNumTarea = null;
        String  strDesTarea = null;
        Long  loIdAveria = null;
        Long  loCodParam = null;
        String strBeforeState = null;
        Long loIdDocumentReturn = null;
        Long loOptimistLockReturn = null;
        Double doDuracion = null;
        Long loPersonas = null;
        String strCategorias = null;
        String strExperiencia = null;
        String strFicha = null;
        Long loFlgObligatorio = null;
        ICenManEmDocumentoIntUpdateRequest.CenManEmDocumentoInt cenmanEmDocumentoInt = null;
        ICenManEmDocumentoIntUpdateRequest.CenManEmDocumentoInt.CenManEmDocTareas cenmanEmDocTareas = null;
        ICenManEmDocumentoIntUpdateRequest.CenManEmDocumentoInt.CenManEmDocTareas.CenManEmDocTarea cenmanEmDocTarea = null;
        ICenManEmDocumentoIntUpdateRequest.CenManEmDocumentoInt.CenManEmDocTareas.CenManEmDocTarea cenmanEmDocTarea2 = null;

        insertRequest = (ICenManEmDocumentoIntUpdateRequest)request;
        ResourceBundle resourceBundle = null;

        try {

            resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
            int nElementSize = insertRequest.getCenManEmDocumentoIntCount();

            // Each document is validated and copied in turn. A BusinessRuleException on a later
            // document leaves the rows already inserted for earlier ones on the connection, since
            // only SQLException reaches the rollback below.
            for( int nCount = 0; nCount < nElementSize; nCount++) {

                // Get the element that has to be updated
                cenmanEmDocumentoInt = insertRequest.getCenManEmDocumentoInt(nCount);

                // Fill in the not empty attributes that correspond to the parameters
                loIdDocumento = cenmanEmDocumentoInt.getIdDocumento();

                strTipoDocumento = cenmanEmDocumentoInt.getTipoDocumento();

                strDesDocumento = cenmanEmDocumentoInt.getDesDocumento();

                strCodServEjec = cenmanEmDocumentoInt.getServEjec();

                loNumVersion = cenmanEmDocumentoInt.getNumVersion();

                strCodGrupoTec = cenmanEmDocumentoInt.getCodGrupoTec();

                loIdSecuencialElementos = cenmanEmDocumentoInt.getIdSecuencialElementos();

                loOptimistLock =  cenmanEmDocumentoInt.getOptimistLock();

                strFicha = cenmanEmDocumentoInt.getUrl();




            /*
              The document must be in VIGOR status
            */

                pCenmanEmDocumentoInt = CenmanEmDocumentoInt.read(conn, loIdDocumento);

                if(null == pCenmanEmDocumentoInt){
                    throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100L);
                }

                if(!pCenmanEmDocumentoInt.getCodEstado().equals(CenManShared.getManVigorInternalDocument())){
                    throw new BusinessRuleException(resourceBundle.getString("ErrorNotVigorDocument"), -100L);
                }


             //Look for the next revision of the document
                listOfEditingVersions = CenmanEmDocumentoInt.search(conn, "tipo_documento='" + escapeSqlLiteral(pCenmanEmDocumentoInt.getTipoDocumento()) +
                    "'" + " AND cod_documento='" + escapeSqlLiteral(pCenmanEmDocumentoInt.getCodDocumento()) + "'" +
                            " AND num_version=" + (pCenmanEmDocumentoInt.getNumVersion() + 1L),
                    null);
                if(listOfEditingVersions.size() > 0){
                    throw new BusinessRuleException(resourceBundle.getString("ErrorNewVersionExists"), -100L);
                }



            /*
               2. Create the new row for the new version of the document
            */

                pCenmanEmDocumentoIntNewVersion = new CenmanEmDocumentoInt();
                pCenmanEmDocumentoIntNewVersion.newId(conn);

                pCenmanEmDocumentoIntNewVersion.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanEmDocumentoIntNewVersion.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanEmDocumentoIntNewVersion.setUpdateUser(""+request.getUser().getId());
                pCenmanEmDocumentoIntNewVersion.setUpdateProgram(this.getClass().getName());

                // Type and element sequence come from the request, while the document code on the
                // next lines is kept from the stored row.
                pCenmanEmDocumentoIntNewVersion.setTipoDocumento(strTipoDocumento);
                pCenmanEmDocumentoIntNewVersion.setIdSecuencialElementos(loIdSecuencialElementos);
                pCenmanEmDocumentoIntNewVersion.setCodDocumento(pCenmanEmDocumentoInt.getCodDocumento());
                // For these optional fields a null in the request stores null; nothing falls back
                // to the value of the stored document.
                if ( strCodGrupoTec == null )
                    pCenmanEmDocumentoIntNewVersion.setNullCodGrupoTec();
                else
                    pCenmanEmDocumentoIntNewVersion.setCodGrupoTec(strCodGrupoTec);
                // The new number is the version sent in the request plus one, while the existence
                // check above used the stored version plus one; a request carrying 3 gives a new
                // row with 4.
                pCenmanEmDocumentoIntNewVersion.setNumVersion(loNumVersion+1L);
                if ( strDesDocumento == null )
                    pCenmanEmDocumentoIntNewVersion.setNullDesDocumento();
                else
                    pCenmanEmDocumentoIntNewVersion.setDesDocumento(strDesDocumento);
                if ( strCodServEjec == null )
                    pCenmanEmDocumentoIntNewVersion.setNullCodServEjec();
                else
                    pCenmanEmDocumentoIntNewVersion.setCodServEjec(strCodServEjec);
                pCenmanEmDocumentoIntNewVersion.setFecEdicion(new java.sql.Date(new java.util.Date().getTime()));

                pCenmanEmDocumentoIntNewVersion.setCodEditadoPor(request.getUser().getId()+"");
                pCenmanEmDocumentoIntNewVersion.setNullFecAprobacion();
                pCenmanEmDocumentoIntNewVersion.setNullCodAprobPor();
                pCenmanEmDocumentoIntNewVersion.setCodEstado(CenManShared.getManEditingInternalDocument());

                // A null URL in the request clears the field instead of keeping the stored one.
                if ( strFicha != null ){
                    pCenmanEmDocumentoIntNewVersion.setUrlFicha(strFicha);
                }
                else
                    pCenmanEmDocumentoIntNewVersion.setNullUrlFicha();

                pCenmanEmDocumentoIntNewVersion.insert(conn);

            /*
                3. Copy all the tasks associated to the new document
            */

                cenmanEmDocTareas = cenmanEmDocumentoInt.getCenManEmDocTareas();
                // A count of zero creates the new version without tasks.
                int nTasksSize = cenmanEmDocTareas.getCenManEmDocTareaCount();

                // Check that there are no repeated task numbers
                for( int nTaskCount = 0; nTaskCount < nTasksSize; nTaskCount++) {
                    cenmanEmDocTarea = cenmanEmDocTareas.getCenManEmDocTarea( nTaskCount );
                    // Every other task is compared, so each pair is checked twice and the cost
                    // grows with the square of the task count.
                    for( int nTaskCount2 = 0; nTaskCount2 < nTasksSize; nTaskCount2++) {
                        if ( nTaskCount != nTaskCount2 ) {
                            cenmanEmDocTarea2 = cenmanEmDocTareas.getCenManEmDocTarea( nTaskCount2 );
                            // Two tasks collide only when both carry a task id and share the same
                            // task number. For example, numbers 1, 2 and 1 with ids on all three
                            // are rejected, but if either of the two 1s has no id the pair passes.
                            if ( cenmanEmDocTarea.getIdTarea()!=null && cenmanEmDocTarea2.getIdTarea()!=null ) {
                                if ( cenmanEmDocTarea.getNumTarea().longValue() == cenmanEmDocTarea2.getNumTarea().longValue() ) {
                                    throw new BusinessRuleException(resourceBundle.getString("ErrorOrderTaskRepeated"), -100L);
                                }
                            }
                        }
                    }
                }


                for( int nTaskCount = 0; nTaskCount < nTasksSize; nTaskCount++){

                    cenmanEmDocTarea = cenmanEmDocTareas.getCenManEmDocTarea(nTaskCount);

                    // Fill in the not empty attributes
                    loIdTarea = cenmanEmDocTarea.getIdTarea();
                    loNumTarea = cenmanEmDocTarea.getNumTarea();
                    strDesTarea = cenmanEmDocTarea.getDesTarea();
                    loIdAveria = cenmanEmDocTarea.getIdAveria();
                    loCodParam = cenmanEmDocTarea.getCodParam();
                    doDuracion = cenmanEmDocTarea.getDuracion();
                    loPersonas = cenmanEmDocTarea.getPersonas();
                    strCategorias = cenmanEmDocTarea.getCategoria();
                    strExperiencia = cenmanEmDocTarea.getExperiencia();
                    loOptimistLock = cenmanEmDocTarea.getOptimistLock();
                    loFlgObligatorio = cenmanEmDocTarea.getFlgObligatorio();

                    pCenmanEmDocTareasNew = new CenmanEmDocTareas();
                    pCenmanEmDocTareasNew.newId(conn);

                    pCenmanEmDocTareasNew.setIdDocumento(pCenmanEmDocumentoIntNewVersion.getIdDocumento());
                    if(loIdTarea==null)
                        pCenmanEmDocTareasNew.setNullIdTarea();
                    else
                        pCenmanEmDocTareasNew.setIdTarea(loIdTarea);
                    pCenmanEmDocTareasNew.setNumTarea(loNumTarea);
                    if(strDesTarea==null)
                        pCenmanEmDocTareasNew.setNullDesTarea();
                    else
                        pCenmanEmDocTareasNew.setDesTarea(strDesTarea);
                    if(loIdAveria == null)
                        pCenmanEmDocTareasNew.setNullIdAveria();
                    else
                        pCenmanEmDocTareasNew.setIdAveria(loIdAveria);
                    // The field IdSecuencialInventario is not set here

                    if(loCodParam==null)
                        pCenmanEmDocTareasNew.setNullCodParam();
                    else
                        pCenmanEmDocTareasNew.setCodParam(loCodParam);
                    if(doDuracion==null)
                        pCenmanEmDocTareasNew.setNullDuracion();
                    else
                        pCenmanEmDocTareasNew.setDuracion(doDuracion);
                    if(loPersonas == null)
                        pCenmanEmDocTareasNew.setNullNumPersonas();
                    else
                        pCenmanEmDocTareasNew.setNumPersonas(loPersonas);
                    if(strCategorias==null)
                        pCenmanEmDocTareasNew.setNullCategorias();
                    else
                        pCenmanEmDocTareasNew.setCategorias(strCategorias);
                    if(strExperiencia==null)
                        pCenmanEmDocTareasNew.setNullExperiencia();
                    else
                        pCenmanEmDocTareasNew.setExperiencia(strExperiencia);
                    // Only the value 1 marks the task as mandatory: 1 gives true, while 2, 0, a
                    // negative value or null all give false.
                    if(loFlgObligatorio!=null) {
                        if(loFlgObligatorio>0) {
                            pCenmanEmDocTareasNew.setFlgObligatorio((loFlgObligatorio.longValue() == 1 ? true:false));
                        }
                        else {
                            pCenmanEmDocTareasNew.setFlgObligatorio(false);
                        }
                    }
                    else {
                        pCenmanEmDocTareasNew.setFlgObligatorio(false);
                    }


                    pCenmanEmDocTareasNew.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                    pCenmanEmDocTareasNew.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                    pCenmanEmDocTareasNew.setUpdateUser(""+request.getUser().getId());
                    pCenmanEmDocTareasNew.setUpdateProgram(this.getClass().getName());

                    pCenmanEmDocTareasNew.insert(conn);
                }
            }


        /*
            4. Log the change in the table of changes
        */

            logChange(conn, loIdDocumento, ""+request.getUser().getId(), CenManShared.getManVigorInternalDocument(), true);

            // These two entries use loIdDocumento and pCenmanEmDocumentoIntNewVersion as left by
            // the final loop iteration, so with several documents only the last pair is logged.
            // With no documents in the request, loIdDocumento is still null and unboxing it throws
            // NullPointerException.
            logChange(conn,
                      pCenmanEmDocumentoIntNewVersion.getIdDocumento(),
                      ""+request.getUser().getId(),
                      CenManShared.getManEditingInternalDocument(),
                      false);

            // Returns the id of the version created for the last document in the request.
            return pCenmanEmDocumentoIntNewVersion.getIdDocumento();


        } catch (java.sql.SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            // The rollback covers everything on this connection, including versions already
            // created for earlier documents in the request. If rollback itself throws, that
            // exception replaces sqle.
            conn.rollback();
            throw sqle;
        }

    }



    /**
     * Updates the maintenance actions, work orders, work requests, that were associated
     * to the old document in order to associate them to the new one
     * @param conn: conexion a la base de datos.
     * @param lon_idDocumentoOldVersion: Id of the old document
     * @param lon_idDocumentoNewVersion: Id of the new document
     * @param Str_user: Id of the user that is making the operation
     * @exception SQLException: Si se falla al leer de la base de datos.
     * @exception GcgcCorruptedRegisterException: Exception de GCGC de registro corrupto.
     * @exception BusinessRuleException If there is a business rule violation
     */


    public void updateAssociateElements(Connection conn, long lon_idDocumentoOldVersion, long lon_idDocumentoNewVersion, String Str_user)
        throws BusinessRuleException, java.sql.SQLException, GcgcCorruptedRegisterException, DeviceException
    {

        CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
        CenmanEmAcMtoDocInt pCenmanEmAcMtoDocInt = null;
        CenmanEmOtDocInt pCenmanEmOtDocInt = null;
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        CenmanEmSolDocInt pCenmanEmSolDocInt = null;
        CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo = null;
        CenmanMlValEquipAct pCenmanMlValEquipAct = null;
        Vector listOfMaintActions = null;
        Vector listOfWorkOrders = null;
        Vector listOfWorkRequests = null;
        Vector listOfPerformances = null;
        long lon_numberOfElements = 0;
        long lon_IdMaintAction = 0;
        long lon_IdWorkOrder = 0;
        long lon_IdWorkRequest = 0;
        long lon_IdMlValEquipAct = 0;



    //4.1. Update the maintenance actions associated to that document

        listOfMaintActions = CenmanEmAcMtoDocInt.search(conn,
            "id_documento=" + lon_idDocumentoOldVersion, null);


        // This method has no catch, so on a SQLException the rollback is left to the caller, and
        // relationships moved before the failure stay on the connection.
        lon_numberOfElements = listOfMaintActions.size();
        for(int int_i = 0; int_i < lon_numberOfElements; int_i++){
            pCenmanEmAcMtoDocInt = (CenmanEmAcMtoDocInt) listOfMaintActions.elementAt(int_i);

            // Now we have the relationship.
            // It is moved to the new document only if the maintenance action
            // corresponding to that relationship is in the active state


            // We obtain de maintenance action
            lon_IdMaintAction =  pCenmanEmAcMtoDocInt.getIdAccionMto();
            pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(conn,lon_IdMaintAction );

            // Only active maintenance actions are moved to the new document; the others keep the
            // old id.
            if(pCenmanEmAccionMantenimiento.getCodEstado().equals(CenManShared.getEmActiveStateMaintenanceAction())){
                pCenmanEmAcMtoDocInt.setIdDocumento(lon_idDocumentoNewVersion);
            }
            // update runs for every relationship, whether its id changed or not.
            pCenmanEmAcMtoDocInt.update(conn);
        }

    //4.2. Update the work orders associated to that document
        listOfWorkOrders = CenmanEmOtDocInt.search(conn, "id_documento=" + lon_idDocumentoOldVersion,
            null);

        lon_numberOfElements = listOfWorkOrders.size();
        for(int int_i = 0; int_i < lon_numberOfElements; int_i++){
            pCenmanEmOtDocInt = (CenmanEmOtDocInt) listOfWorkOrders.elementAt(int_i);

            // Now we have the relationship.
            // It is moved to the new document only if the work order corresponding
            // to that relationship is in the state PLANNABLE or REQUIRED


            // We obtain de work order
            lon_IdWorkOrder =  pCenmanEmOtDocInt.getIdOt();
            pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,lon_IdWorkOrder);

            // Work orders in the plannable or requested states are moved; any other work order is
            // left with no write at all.
            if(pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif())
                || pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoSolic())) {
                // The relationship is deleted and inserted again pointing to the new document
                pCenmanEmOtDocInt.delete(conn);
                // The relationship is deleted and inserted again rather than updated, so its
                // create date becomes the current date instead of the original one.
                pCenmanEmOtDocInt.setIdDocumento(lon_idDocumentoNewVersion);
                pCenmanEmOtDocInt.setIdOt(lon_IdWorkOrder);
                pCenmanEmOtDocInt.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanEmOtDocInt.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanEmOtDocInt.setUpdateUser(Str_user);
                pCenmanEmOtDocInt.setUpdateProgram(this.getClass().getName());
                pCenmanEmOtDocInt.insert(conn);
            }
        }

    //4.3. Update the work requests associated to that document
        listOfWorkRequests = CenmanEmSolDocInt.search(conn, "id_documento=" + lon_idDocumentoOldVersion,
            null);


        lon_numberOfElements = listOfWorkRequests.size();

        for(int int_i = 0; int_i < lon_numberOfElements; int_i++){
            pCenmanEmSolDocInt = (CenmanEmSolDocInt) listOfWorkRequests.elementAt(int_i);

            // Now we have the relationship.
            // It is moved to the new document only if the work request corresponding
            // to that relationship is in the state REQUESTED

            lon_IdWorkRequest = pCenmanEmSolDocInt.getIdSolicitud();
            pCenmanEmSolicitudTrabajo =
                CenmanEmSolicitudTrabajo.read(conn, lon_IdWorkRequest);

            // Only requests in the requested state move; the update after this block runs for
            // every relationship either way.
            if(pCenmanEmSolicitudTrabajo.getCodEstado().equals( CenManShared.getManReqStateReq()) ){
                pCenmanEmSolDocInt.setIdDocumento(lon_idDocumentoNewVersion);
            }
            pCenmanEmSolDocInt.update(conn);

        }

    //4.4. Update the performance associated to the document
        listOfPerformances = CenmanMlValEquipAct.search(conn,
            "id_documento_int=" + lon_idDocumentoOldVersion,
            null);

       Log.getInstance().trace("Cambio de version del documento " + lon_idDocumentoOldVersion + " por el documento " + lon_idDocumentoNewVersion );

        lon_numberOfElements = listOfPerformances.size();

       Log.getInstance().trace("Hay que actualizar " + lon_numberOfElements + " equipos de Legal ");

        // Legal performances are all moved, with no status check, unlike the three relationships
        // above.
        for(int int_i = 0; int_i < lon_numberOfElements; int_i++){
            pCenmanMlValEquipAct =
                (CenmanMlValEquipAct) listOfPerformances.elementAt(int_i);

            pCenmanMlValEquipAct.setIdDocumentoInt(lon_idDocumentoNewVersion);
            pCenmanMlValEquipAct.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanMlValEquipAct.setUpdateUser(Str_user);
            pCenmanMlValEquipAct.setUpdateProgram(this.getClass().getName());

            pCenmanMlValEquipAct.update(conn);
           Log.getInstance().trace("Actualizando actuacion " + pCenmanMlValEquipAct.getIdMlValEquipAct() );
        }


    }

    /**
     * Logs a change on the status of a document.
     * @param conn: JDBC connection
     * @param lon_idDocumento: Id of the document whose change is logged
     * @param Str_user: user that is modifying the document
     * @param Str_state: Status of the version
     * @param boo_changeVersion: TRUE if the change is due to a version change, otherwise FALSE.
     * @return Id of the log
     * @exception SQLException: Error accessing the database.
     * @exception GcgcCorruptedRegisterException: If secondary lock has been violated.
     * @exception DeviceException Signals some error when using the system devices
     * @exception BusinessRuleException If there is a business rule violation
     */

    public long logChange(Connection conn, long lon_idDocumento, String Str_user, String Str_state, boolean boo_changeVersion)
        throws BusinessRuleException, java.sql.SQLException, GcgcCorruptedRegisterException, DeviceException
    {



        CenmanEmDocIntCamb pCenmanEmDocIntCamb = null;

        try {

        /*
            Log the change in the table of changes
        */

            pCenmanEmDocIntCamb = new CenmanEmDocIntCamb();
            // Each call adds a new change row; no existing row is updated.
            pCenmanEmDocIntCamb.newId(conn);

            pCenmanEmDocIntCamb.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmDocIntCamb.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmDocIntCamb.setUpdateUser(Str_user);
            pCenmanEmDocIntCamb.setUpdateProgram(this.getClass().getName());

            pCenmanEmDocIntCamb.setIdDocumento(lon_idDocumento);
            pCenmanEmDocIntCamb.setFecCambio(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmDocIntCamb.setCodEstado(Str_state);
            pCenmanEmDocIntCamb.setCodEditadoPor(Str_user);

            // The flag is stored as the text 1 for a version change and 0 otherwise.
            if(boo_changeVersion){
                pCenmanEmDocIntCamb.setFlgCambioRev("1");
            } else {
                pCenmanEmDocIntCamb.setFlgCambioRev("0");
            }

            pCenmanEmDocIntCamb.insert(conn);

            // Returns the id of the inserted change row.
            return pCenmanEmDocIntCamb.getIdCambio();


        }catch (java.sql.SQLException sqle){
            // When called from newVersion, this logs and rolls back, then the caller's catch logs
            // the same error and rolls back a second time.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        }


    }

}
