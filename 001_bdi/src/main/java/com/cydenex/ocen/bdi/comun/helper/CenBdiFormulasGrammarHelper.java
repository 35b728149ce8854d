package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtForElem;
import com.cydenex.ocen.bdi.persistence.CenbdtForMod;
import com.cydenex.ocen.bdi.persistence.CenbdtForModPerfiles;
import com.cydenex.ocen.bdi.persistence.CenbdtForSubElem;
import com.cydenex.ocen.bdi.persistence.CenbdtForTipoElem;
import com.cydenex.ocen.bdi.persistence.CenbdtForTpPosibles;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

 /**
 * <p>Implementa funcinalidades propias de la clase Helper.
 * <p>En  concreto  realiza  las  siguientes  acciones:
 * <UL>
 * <LI> Definir y manejar los mensajes de error.</LI>
 * <LI> Actualización y borrado del módulo formulas</LI>
 * </UL>
 *
 * <em>Nota:</em>
 * <br>Toda  la  función  que  pueda  lanzar  una  excepción  añadirá  a  la
 *     traza el inicio y fin
 */
public class CenBdiFormulasGrammarHelper
{
    /**
     *Clave del mensaje a mostrar cuando ocurre un error al acceder a la BD
     * ("ErrorWhileOperatingDatabase").
     */
    private static final String _CEN_ERR_OPERATING_DB =
        "ErrorWhileOperatingDatabase";

    /**
     * Clave del mensaje a mostrar cuando ocurre un error al operar con el
     * sistema de consulta ("ErrorWhileOperatingQuerySystem").
     */
    private static final String _CEN_ERR_OPERATING_QUERY_SYSTEM =
        "ErrorWhileOperatingQuerySystem";

    /**
     *Clave del mensaje a mostrar cuando se producen datos corruptos como
     * entrada del método.
     */
    private static final String _CEN_ERR_CORRUPT_DATA = "CorruptedData";

    /**
     * Clave del mensaje a mostrar cuando ocurre un error al ejecutar el
     * método.
     */
    private static final String _CEN_ERR_EXECUTING_METHOD =
        "ErrorWhileExecutingMethod";

    /**
     * Clave del mensaje a mostrar cuando se detectan datos incoherentes
     * entre varios registros de la DB.
     */
    private static final String _CEN_ERR_INCOHERENT_DATA =
        "IncoherentDataAt";

    /**
     * Clave del mensaje a mostrar cuando en una operación de inserción, si
     * por un error de concurrencia, ya existe el registro.
     */
    private static final String _CEN_ERR_REGISTER_EXISTS =
        "RegisterWasCreated";

    /**
     * Clave del mensaje a mostrar cuando   NO se puede  realizar una acción
     * sobre una entidad  o tabla porque  otra transacción ya  la modificó.
     */
    private static final String _CEN_ERR_REGISTER_MODIFIED =
        "RegisterWasModified";

    /**
     * Clave del mensaje a mostrar cuando no se puede realizar la acción
     * porque existen registros asociados (misma descripcion o dependientes).
     */
    private static final String _CEN_ERR_MODULE_EXIST =
        "CantMakeActionAssociatedRegsFound";

    /**
     * Valor para el parámetro "errAction" del mensaje si la operacion
     * fallida fué al querer borrar.
     */
    private static final String _CEN_ERR_DELETE = "Delete";

    /**
     * Valor para el parámetro "errAction" del mensaje si la operacion
     * fallida fué al actualizar un registro.
     */
    private static final String _CEN_ERR_MODIFY = "Update";

    /**
     * Valor para el parámetro "errAction" del mensaje si la operacion
     * fallida fué al insertar un registro.
     */
    private static final String _CEN_ERR_INSERT = "Insert";

    /**
     * <p>Establece el codigo,descripcion del m&oacute;dulo y el campo de com&oacute;entario obligatorio,
     *    y guarda los perfiles asociados al m&oacute;dulo.
     *
     * Si el módulo que se ha especificado es existente entonces:
     * <UL>
     * <LI> Obtendrá el registro de DB.</LI>
     * <LI> Comprobará que el campo Optimist Lock coincide con el obtenido.</LI>
     * <LI> Comprobará que la descripcion de modulo es única.</LI>
     * <LI> Rellanará los campos de descripcion del m&oacute;dulo, codigo, comentario y optimist lock.</LI>
     * <LI> Actualizará el registro en DB.</LI>
     * <LI> Borra los perfiles asociados al módulo.</LI>
     * <LI> Inserta los nuevos perfiles asociados al módulo.</LI>
     * </UL>
     *
     * Si el módulo no existe entonces:
     * <UL>
     * <LI> Verificará la descripcion del modulo se no está en uso </LI>
     * <LI> Insertará el registro en la tabla  y los perfiles que se han
     * concretado para un nuevo módulo.</LI>
     * </UL>
     *
     * <em>Nota:</em>
     * <br>La conexión para consultar y actualizar la base de datos se obtiene
     *    del parámetro stHeader.
     *
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : DataAdministred,
     *                      datos   de   los  parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stModuleData CenBdiFormulasModuleData
     *                      <UL>
     *                      <LI>CenBdiFormulasModuleData.getModuleDesc : Descripcion de Módulo</LI>
     *                      </UL>
     *
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Módulo
     *                      existe si al insertar el módulo ya está usada la
     *                      descripcion
     * @exception           (CenBusinessRuleException) rC=-100 Clave=registro
     *                      modificado  si  el   registro   ha   sido  manipulado
     *                      (OptimistLock).
     * @exception          (CenBusinessRuleException) rC=-100  Clave=Error  en  la
     *                      base  de  datos ,  si se produce un error en la base de
     *                      datos o en el sistema de acceso a datos.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Datos
     *                      corruptos, si se detecta que los datos a procesar
     *                      no son correctos como parámetro del método.
     *
     */
    public static void
    updateFormulasModule(
    CenRqHeaderData               stHeader,
    CenBdiFormulasModuleData      stModuleData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Definicion de variables.
      CenbdtForMod rowModule = null;
      // The steps run in this order: validate the input, decide new or existing from the code,
      // check the optimistic lock, check the description is unique, fill the row, then write the
      // row and its profiles. Every check runs before the first write, so a rejected request
      // leaves the database untouched.
      boolean bNew = false;
      String szWhere = null;
      Vector lstRowsObtained = null;
      Log   logInstance = null;

      logInstance=Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de updateFormulasModule");

        /**
         * Se va a comprobar la validación de la entrada de los datos como
         * parámetro.
         */
        if(stModuleData.validateModify() == false)
        {
          // Se valida que la información obtenida sea correcta.
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_CORRUPT_DATA,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_CORRUPT_DATA))));
        }

        // A module code of 0 marks a new module. Any other value must name a row that still
        // exists, otherwise the request is refused below.
        if(stModuleData.getModuleCode() == 0)
        {
          /**
           * Entonces se va a crear el registro.
           */
          bNew = true;
          rowModule = new CenbdtForMod();
        }
        else
        {
          bNew = false;
          rowModule = CenbdtForMod.read(stHeader.getConn(), stModuleData.getModuleCode());

          // A row that can no longer be read is reported the same way as a stale lock value. A
          // module deleted by another user counts as modified and is never re-created under its
          // old code.
          if((rowModule == null) ||
              (rowModule.getOptimistLock() != stModuleData.getOptimistLock()))
          {
            // La información ha sido modificada por otro usuario.
            throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_REGISTER_MODIFIED,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_REGISTER_MODIFIED))));
          }
        }
        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Registro a modificar obtenido");

        // The duplicate search leaves out the module's own code, so saving an unchanged
        // description does not clash with itself. For a new module the code is 0, giving for
        // example DES_FOR_MOD = 'Ventas' AND COD_FOR_MOD != 0, which counts every row with that
        // description. The description is placed inside single quotes, hence escapeQuote. The code
        // is a long and goes in as plain digits.
        szWhere =
          "DES_FOR_MOD = '" +
          SQLLanguageHelper.escapeQuote(stModuleData.getModuleDesc()) +
          "' AND COD_FOR_MOD != " +
          Long.toString(stModuleData.getModuleCode());
        lstRowsObtained = CenbdtForMod.search(
        stHeader.getConn(),
        szWhere,
        null);

        // Any other module with the same description blocks the save. The message's action
        // parameter is the Update text for an existing module and the Insert text for a new one.
        if(lstRowsObtained.size() != 0)
        {
          // Se ha encontrado otro registro que tiene la misma descripcion.
          Object[] errores =
          {
            ((CenBdiResourceBundle)errorBundle).getString(
              (bNew == false?_CEN_ERR_MODIFY:_CEN_ERR_INSERT))
          };

          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_MODULE_EXIST,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_MODULE_EXIST,
                        errores))));
        }

        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Descripción de módulo comprobada");

        // Se prepara el registro a actualizar.
        rowModule.setDesForMod(stModuleData.getModuleDesc());
        // For a new module this copies the request's code, which is 0 at this point. The newId
        // call further down runs only on that path.
        rowModule.setCodForMod(stModuleData.getModuleCode());
        // The request carries this flag as a number. Any non-zero value, such as 1 or -1, is
        // stored as true, and only 0 is stored as false.
        rowModule.setComentObligatorio(
        stModuleData.getComentObligatorio() != 0);
        rowModule.setFecHorAct(
        new java.sql.Date(System.currentTimeMillis()));
        // The acting user's id is stored as its decimal text, so an id of 4512 becomes "4512".
        rowModule.setCodUsuarioAct(
        Long.toString(stHeader.getUser().getId()));

        if(bNew == true)
        {
          // si es nuevo registro, se genera un nuevo Id.
          rowModule.newId(stHeader.getConn());
          stModuleData.setModuleCode(rowModule.getCodForMod());
        }
        else
        {
          // The lock value written back is the request's own, which the check above has already
          // proved equal to the stored one.
          rowModule.setOptimistLock(stModuleData.getOptimistLock());
        }

        // Actualiza el modulo (header).
        if(bNew == true)
        {
          rowModule.insert(stHeader.getConn());
          // For a new module the profiles are written only after the module row has been inserted.
          insertFormulasModulesPerfiles(stHeader,stModuleData,errorBundle);
        }
        else
        {
          rowModule.update(stHeader.getConn());
          // The profiles are replaced as a whole. Every stored row for the module is deleted and
          // the list in the request is inserted again, so a profile left out of the request
          // disappears. Nothing in this method undoes the module update or these deletes if a
          // later insert fails. They stay on the connection as they are.
          deleteFormulasModulePerfiles(stHeader,stModuleData,errorBundle);
          insertFormulasModulesPerfiles(stHeader,stModuleData,errorBundle);
        }
      }
      catch(GcgcCorruptedRegisterException e)
      {
        // A corrupted register and a plain SQL error are reported alike, with code -100 and the
        // database error key. The original exception is handed to the conversion along with them.
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo del método updateFormulasModule");
    }

    /**
     * Borra todos los perfiles asociados al módulo indicado.
     *
     * <em>Nota:</em>
     * <br>Los registros a borrar se obtienen comparando COD_FOR_MOD con el
     *    código de módulo del parámetro stModuleData.
     * <br>La conexión para consultar y borrar en la base de datos se obtiene
     *    del parámetro stHeader.
     * <br>En caso de error de base de datos se generará y lanzará la excepción
     *    CenBusinessRuleException[-100, "ErrorWhileOperatingDatabase"].
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : Data Administred,
     *                      datos   de   los   parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stModuleData CenBdiFormulasModuleData
     *                      <UL>
     *                      <LI>CenBdiFormulasModuleData.getModuleCode : Código de
     *                      Módulo</LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception          (CenBusinessRuleException) rC=-100  Clave=Error  en  la
     *                      base  de  datos ,  si se produce un error en la base de
     *                      datos o en el sistema de acceso a datos.
     *
     */
    public static void
    deleteFormulasModulePerfiles (
    CenRqHeaderData               stHeader,
    CenBdiFormulasModuleData      stModuleData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException, SQLException
    , GcgcCorruptedRegisterException
    {
        // Definicion de variables.
        Vector lstRowsObtained = null;
        String szWhere = null;
        int iIndex = 0;
        Log   logInstance = null;
        CenbdtForModPerfiles rowModulePerfiles = null;

        logInstance=Log.getInstance();

        try
        {
            
          // Se buscan los perfiles dependientes del módulo.
          szWhere =
            "COD_FOR_MOD = " + stModuleData.getModuleCode() + " ";
          lstRowsObtained = CenbdtForModPerfiles.search(
            stHeader.getConn(),
            szWhere,
            null);
            
          for(iIndex = 0;iIndex <lstRowsObtained.size();iIndex++)
          {
            rowModulePerfiles=(CenbdtForModPerfiles )((CenbdtForModPerfiles ) lstRowsObtained.elementAt(iIndex));
            rowModulePerfiles.delete(stHeader.getConn());
          }
        }
        catch(GcgcCorruptedRegisterException e)
        {
          // Both exceptions are converted here even though the signature still declares them.
          // Callers therefore receive a CenBusinessRuleException, which passes straight through
          // their own SQLException and GcgcCorruptedRegisterException catch blocks.
          throw (Exception_helper.convertToCenBusinessRuleException(e,
                  -100,
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                  (((CenBdiResourceBundle)errorBundle).getString(
                    CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
        }
        catch(SQLException e)
        {
          throw (Exception_helper.convertToCenBusinessRuleException(e,
                  -100,
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                  (((CenBdiResourceBundle)errorBundle).getString(
                    CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
        }

        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Descripción de módulo comprobada");
    }

    /**
     * Inserta los perfiles sin acceso indicados en stModuleData como
     * perfiles asociados al módulo.
     *
     * <em>Nota:</em>
     * <br>La conexión para consultar e insertar en la base de datos se obtiene
     *    del parámetro stHeader.
     * <br>En caso de error de base de datos se generará y lanzará la excepción
     *    CenBusinessRuleException[-100, "ErrorWhileOperatingDatabase"].
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : Data Administred,
     *                      datos   de   los   parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stModuleData CenBdiFormulasModuleData
     *                      <UL>
     *                      <LI>CenBdiFormulasModuleData.getProfilesNotAccess : Perfiles
     *                      a insertar</LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception          (CenBusinessRuleException) rC=-100  Clave=Error  en  la
     *                      base  de  datos ,  si se produce un error en la base de
     *                      datos o en el sistema de acceso a datos.
     *
     */
    public static void
    insertFormulasModulesPerfiles(
    CenRqHeaderData               stHeader,
    CenBdiFormulasModuleData      stModuleData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException, SQLException
    , GcgcCorruptedRegisterException
    {
        // Definicion de variables.
        CenBdiFormulasModuleProfileData stModuleProfileData  = null;
        CenbdtForModPerfiles rowModulePerfiles = null;
        int iIndex = 0;
        Log   logInstance = null;

        logInstance=Log.getInstance();

        try
        {
          // When the profile list is null, nothing is inserted. On the update path this leaves the
          // module with no profiles, because all of them were deleted just before this call.
          if(stModuleData.getProfilesNotAccessIsNull() == false)
          {
            for(iIndex = 0;
                iIndex < stModuleData.getProfilesNotAccess().size();
                iIndex++)
            {
              stModuleProfileData =
              (CenBdiFormulasModuleProfileData )(
                (CenBdiFormulasModuleProfileData ) stModuleData.getProfilesNotAccess().get(iIndex));

              rowModulePerfiles = new CenbdtForModPerfiles ();
              
              rowModulePerfiles.newId(stHeader.getConn());
              // The module code written here comes from the module data, which for a new module
              // already carries the newly generated id.
              rowModulePerfiles.setCodForMod(stModuleData.getModuleCode());
              rowModulePerfiles.setIdPerfil(stModuleProfileData.getIdProfile());
              rowModulePerfiles.setOptimistLock(
                    stModuleProfileData.getOptimistLock());
              rowModulePerfiles.setFecHorAct(
                    new java.sql.Date(System.currentTimeMillis()));
              rowModulePerfiles.setCodUsuarioAct(
                    Long.toString(stHeader.getUser().getId()));

              rowModulePerfiles.insert(stHeader.getConn());
            }
          }
        }
        catch(SQLException e)
        {
          // Only SQLException is converted here. GcgcCorruptedRegisterException is declared in the
          // signature and passes up unchanged. When updateFormulasModule is the caller, its own
          // catch turns it into the same database error.
          throw (Exception_helper.convertToCenBusinessRuleException(e,
                  -100,
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                  (((CenBdiResourceBundle)errorBundle).getString(
                    CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
        }


        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Descripción de módulo comprobada");
    }

    /**
     * Borra el módulo especificado en el parámetro junto con sus perfiles
     * asociados.
     *
     * Solo se borra el Módulo si NO hay ningún tipo de Elemento dependiente.
     *
     * <em>Nota:</em>
     * <br>La conexión para consultar y borrar en la base de datos se obtiene
     *    del parámetro stHeader.
     * <br>En caso de error de base de datos se generará y lanzará la excepción
     *    CenBusinessRuleException[-100, "ErrorWhileOperatingDatabase"].
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : Data Administred,
     *                      datos   de   los   parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stModuleData CenBdiFormulasModuleData
     *                      <UL>
     *                      <LI>CenBdiFormulasModuleData.getModuleCode : Código de
     *                      Módulo</LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=No se
     *                      puede realizar la acción asociada porque se han
     *                      encontrado registros que dependen de éste.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=registro
     *                      modificado  si  el   registro   ha   sido  manipulado
     *                      (OptimistLock).
     * @exception          (CenBusinessRuleException) rC=-100  Clave=Error  en  la
     *                      base  de  datos ,  si se produce un error en la base de
     *                      datos o en el sistema de acceso a datos.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Datos
     *                      corruptos, si se detecta que los datos a procesar
     *                      no son correctos como parámetro del método.
     *
     */
    public static void
    deleteFormulasModule(
    CenRqHeaderData               stHeader,
    CenBdiFormulasModuleData      stModuleData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
        // Definicion de variables.
        Log   logInstance = null;
        // The steps run in this order: validate the input, check the lock, check for dependent
        // element types, delete the profiles, delete the module row. Both checks run before the
        // first delete, so a refused request leaves the profiles and the module untouched.
        CenbdtForMod rowModule = null;


        logInstance=Log.getInstance();

        try
        {
          logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de deleteFormulasModule");

          /**
           * Se va a comprobar la validación de la entrada de los datos como
           * parámetro.
           */
          if(stModuleData.validateDelete() == false)
          {
            // No se ha validado la información obtenida como correcta.
            throw (new CenBusinessRuleException(-100,
                        _CEN_ERR_CORRUPT_DATA,
                        (((CenBdiResourceBundle)errorBundle).getString(
                          _CEN_ERR_CORRUPT_DATA))));
          }

          // Se lee el modulo a borrar y se comprueba el optimist lock.
          rowModule = CenbdtForMod.read(stHeader.getConn(), stModuleData.getModuleCode());
          // A module that can no longer be read is reported as modified by another user, the same
          // as a lock mismatch.
          if((rowModule == null) ||
              (rowModule.getOptimistLock() != stModuleData.getOptimistLock()))
            {
              // La información ha sido modificada por otro usuario.
              throw (new CenBusinessRuleException(-100,
                          _CEN_ERR_REGISTER_MODIFIED,
                          (((CenBdiResourceBundle)errorBundle).getString(
                            _CEN_ERR_REGISTER_MODIFIED))));
            }

          // A module that still has element types cannot be deleted. The element types are not
          // removed in cascade; they must be deleted first.
          if(checkModuleDeletionAllowed(stHeader, stModuleData, errorBundle
                 ) != true)
          {
            // No se ha podido efectuar la acción entre entidades asociadas.
            Object[] errores =
            {
              ((CenBdiResourceBundle)errorBundle).getString(
                CenBdiFormulasGrammarHelper._CEN_ERR_DELETE)
            };

            // Dependent records are reported with the same key used for a duplicate description,
            // with the Delete text as its action parameter.
            throw (new CenBusinessRuleException(-100,
                        CenBdiFormulasGrammarHelper._CEN_ERR_MODULE_EXIST,
                        (((CenBdiResourceBundle)errorBundle).getString(
                          CenBdiFormulasGrammarHelper._CEN_ERR_MODULE_EXIST,
                          errores))));
          }

          // Se borran los perfiles asociados al modulo.
          deleteFormulasModulePerfiles(stHeader,stModuleData,errorBundle);

          // Se borra el modulo.
          rowModule.delete(stHeader.getConn());
        }
        catch(GcgcCorruptedRegisterException e)
        {
          throw (Exception_helper.convertToCenBusinessRuleException(e,
                  -100,
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                  (((CenBdiResourceBundle)errorBundle).getString(
                    CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
        }
        catch(SQLException e)
        {
          throw (Exception_helper.convertToCenBusinessRuleException(e,
                  -100,
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                  (((CenBdiResourceBundle)errorBundle).getString(
                    CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
        }

        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de deleteFormulasModule");
    }

    /**
     * <p> Establece los datos del Tipo de elemento:
     *
     *    <UL>
     *    <LI> Codigo </LI>
     *    <LI> Descripcion</LI>
     *    <LI> Modulo al que pertenece </LI>
     *    <LI> Color </LI>
     *    <LI> Las variables si es comparador, operador, delimitador, fecha,
     *    función, numero y recursivo (con el nombre de la función recursiva),
     *    y las propiedades de elemento externo (panel, view)
     *      </LI>
     *    </UL>
     * <p>Asi como los campos de fecha de actualizacion de la tabla y campo
     * de última actualización</p>
     * </p>
     *
     * <em>Nota:</em>
     * <br>La conexión para consultar y actualizar la base de datos se obtiene
     *    del parámetro stHeader.
     *
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : DataAdministred,
     *                      datos   de   los  parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stTypeElementData CenBdiFormulasElementTypeData
     *                      <UL>
     *                      <LI>CenBdiFormulasElementTypeData.getModuleCode : technical code of module</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getElementTypeCode : technical code of element type</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getElementTypeDesc : Descripcion de tipo de elemento</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getColor : Color</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getIsComparator : If as comparator</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getIsOperator : If as operator</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getIsDelimiter : If as delimiter</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getIsDate : If as date</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getIsFunction : If as function</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getIsNumber : If as number.</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getIsElement : If as element.</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getOptimistLock : OptimistLock</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getIsRecursive : If as recursive.</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getRecursiveFunction : Datos de la función recursiva.</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getIsExternal : If as external.</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getExternalPanel : Datos del panel externo.</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getExternalView : Datos del view externo.</LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Clave Existe
     *                      si ya está usada la descripcion en el módulo
     * @exception           (CenBusinessRuleException) rC=-100 Clave=registro
     *                      modificado  si  el   registro   ha   sido  manipulado
     *                      (OptimistLock).
     * @exception          (CenBusinessRuleException) rC=-100  Clave=Error  en  la
     *                      base  de  datos ,  si se produce un error en la base de
     *                      datos o en el sistema de acceso a datos.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Datos
     *                      corruptos, si se detecta que los datos a procesar
     *                      no son correctos como parámetro del método.
     *
     */
    public static void
    updateFormulasTypeElement(
    CenRqHeaderData               stHeader,
    CenBdiFormulasElementTypeData stTypeElementData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Definicion de variables.
      CenbdtForTipoElem rowElemType = null;
      // This follows the same flow as updateFormulasModule: validate, decide new or existing from
      // the type code, check the lock, check the description is unique within the module, fill the
      // row, then insert or update. No write happens before all checks pass.
      boolean bNew = false;
      String szWhere = null;
      Vector lstRowsObtained = null;
      Log   logInstance = null;

      logInstance=Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de updateFormulasTypeElement");

        /**
         * Se va a comprobar la validación de la entrada de los datos como
         * parámetro.
         */
        if(stTypeElementData.validateModify() == false)
        {
          // Se valida que la información obtenida sea correcta.
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_CORRUPT_DATA,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_CORRUPT_DATA))));
        }

        // A type code of 0 marks a new element type. A non-zero code that no longer exists is
        // refused below and is never inserted.
        if(stTypeElementData. getElementTypeCode() == 0)
        {
          /**
           * Entonces se va a crear el registro.
           */
          bNew = true;
          rowElemType = new CenbdtForTipoElem();
        }
        else
        {
          bNew = false;
          rowElemType =
          CenbdtForTipoElem.read(stHeader.getConn(), stTypeElementData. getElementTypeCode());

          // A missing row and a stale lock value both produce the modified-by-another-user error.
          if((rowElemType == null) ||
              (rowElemType.getOptimistLock() != stTypeElementData.getOptimistLock()))
          {
            // La información ha sido modificada por otro usuario.
            throw (new CenBusinessRuleException(-100,
                        _CEN_ERR_REGISTER_MODIFIED,
                        (((CenBdiResourceBundle)errorBundle).getString(
                          _CEN_ERR_REGISTER_MODIFIED))));
          }
        }
        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Registro a modificar obtenido");

        // The description is unique only within one module, so the same text may exist in another
        // module. For description Suma, module 7 and type 12 the filter reads DES_TIPO_ELEM =
        // 'Suma' AND COD_FOR_MOD = 7 AND COD_TIPO_ELEM != 12. For a new type the last part is !=
        // 0.
        szWhere =
          "DES_TIPO_ELEM = '" +
          SQLLanguageHelper.escapeQuote(stTypeElementData.getElementTypeDesc()) +
          "' AND COD_FOR_MOD = " + Long.toString(stTypeElementData.getModuleCode()) +
          " AND COD_TIPO_ELEM != " +
          Long.toString(stTypeElementData.getElementTypeCode());
        lstRowsObtained = CenbdtForTipoElem.search(
        stHeader.getConn(),
        szWhere,
        null);

        // Any other type in the same module with this description blocks the save. The action
        // parameter is Update or Insert, depending on bNew.
        if(lstRowsObtained.size() != 0)
        {
          // Se ha encontrado otro registro que tiene la misma descripcion.
          Object[] errores =
          {
            ((CenBdiResourceBundle)errorBundle).getString(
              (bNew == false?_CEN_ERR_MODIFY:_CEN_ERR_INSERT))
          };
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_MODULE_EXIST,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_MODULE_EXIST,
                        errores))));
        }

        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Descripción de Tipo Elemento comprobada");

        // Se prepara el registro a actualizar.
        rowElemType.setDesTipoElem(stTypeElementData.getElementTypeDesc());
        // When a type is moved to another module, the uniqueness check above has already been run
        // against the target module's code, because it uses the same value.
        rowElemType.setCodForMod(stTypeElementData.getModuleCode());
        rowElemType.setFecHorAct(
        new java.sql.Date(System.currentTimeMillis()));
        rowElemType.setCodUsuarioAct(
        Long.toString(stHeader.getUser().getId()));

        // Texto con el color.
        rowElemType.setTeColor(stTypeElementData.getColor());

        // Each flag branch writes an explicit "S" or "N", so on update every flag is
        // overwritten from the request and none keeps its stored value.
        if("S".equals(stTypeElementData.getIsComparator()))
        {
          rowElemType.setEsComparador("S");
        }
        else
        {
          rowElemType.setEsComparador("N");
        }

        if("S".equals(stTypeElementData.getIsOperator()))
        {
          rowElemType.setEsOperador("S");
        }
        else
        {
          rowElemType.setEsOperador("N");
        }

        if("S".equals(stTypeElementData.getIsElement()))
        {
          rowElemType.setEsElemento("S");
        }
        else
        {
          rowElemType.setEsElemento("N");
        }

        if("S".equals(stTypeElementData.getIsDelimiter()))
        {
          rowElemType.setEsDeliminador("S");
        }
        else
        {
          rowElemType.setEsDeliminador("N");
        }

        if("S".equals(stTypeElementData.getIsNumber()))
        {
          rowElemType.setEsNumero("S");
        }
        else
        {
          rowElemType.setEsNumero("N");
        }

        if("S".equals(stTypeElementData.getIsDate()))
        {
          rowElemType.setEsFecha("S");
        }
        else
        {
          rowElemType.setEsFecha("N");
        }

        if("S".equals(stTypeElementData.getIsFunction()))
        {
          rowElemType.setEsFuncion("S");
        }
        else
        {
          rowElemType.setEsFuncion("N");
        }

        // PROPIEDADES DE RECURSIVIDAD.
        rowElemType.setRecursivo(stTypeElementData.getIsRecursive());

        // Each nullable field is either set from the request or explicitly nulled. On update, a
        // value absent from the request therefore clears the stored one instead of leaving it in
        // place.
        if(stTypeElementData.getRecursiveFunctionIsNull() == false)
        {
          rowElemType.setRecursivoFunc(
          stTypeElementData.getRecursiveFunction());
        }
        else
        {
          rowElemType.setNullRecursivoFunc();
        }


        // PROPIEDADES DE ELEMENTO EXTERNO.
        rowElemType.setEsExterno(stTypeElementData.getIsExternal());

        // Panel and view are handled independently, so either one can be null while the other is
        // set.
        if(stTypeElementData.getExternalPanelIsNull() == false)
        {
          rowElemType.setExtPanel(stTypeElementData.getExternalPanel());
        }
        else
        {
          rowElemType.setNullExtPanel();
        }

        if(stTypeElementData.getExternalViewIsNull() == false)
        {
          rowElemType.setExtVista(stTypeElementData.getExternalView());
        }
        else
        {
          rowElemType.setNullExtVista();
        }


        // Only a new row gets a new id. An existing row keeps the code it was read with.
        if(bNew == true)
        {
          // si es nuevo registro, se genera un nuevo Id.
          rowElemType.newId(stHeader.getConn());
        }

        // Se inserta o actualiza el registro.
        if(bNew == true)
        {
          rowElemType.insert(stHeader.getConn());
        }
        else
        {
          rowElemType.update(stHeader.getConn());
        }
      }
      catch(GcgcCorruptedRegisterException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo del método updateFormulasTypeElement");
    }

    /**
     * Borra al Tipo de Elemento especificado en el parámetro
     * compruebra que no tenga registros dependientes y si
     * los tiene no lo borra.
     *
     * <em>Nota:</em>
     * <br>Los elementos dependientes se consultan usando CenbdtForElem.
     * <br>La conexión para consultar y borrar en la base de datos se obtiene
     *    del parámetro stHeader.
     * <br>En caso de error de base de datos se generará y lanzará la excepción
     *    CenBusinessRuleException[-100, "ErrorWhileOperatingDatabase"].
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : Data Administred,
     *                      datos   de   los   parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stTypeElementData CenBdiFormulasElementTypeData
     *                      <UL>
     *                      <LI>CenBdiFormulasElementTypeData.getElementTypeCode : Código de Tipo de Elemento</LI>
     *                      <LI>CenBdiFormulasElementTypeData.getOptimistLock: OptimistLock</LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=No se
     *                      puede realizar la acción asociada porque se han
     *                      encontrado registros que dependen de éste.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=registro
     *                      modificado  si  el   registro   ha   sido  manipulado
     *                      (OptimistLock).
     * @exception          (CenBusinessRuleException) rC=-100  Clave=Error  en  la
     *                      base  de  datos ,  si se produce un error en la base de
     *                      datos o en el sistema de acceso a datos.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Datos
     *                      corruptos, si se detecta que los datos a procesar
     *                      no son correctos como parámetro del método.
     *
     */
    public static void
    deleteFormulasTypeElement(
    CenRqHeaderData               stHeader,
    CenBdiFormulasElementTypeData stTypeElementData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Definicion de variables.
      CenbdtForTipoElem rowElementType = null;
      // The steps run in this order: validate the input, check the lock, check that no element
      // uses this type, then delete. Nothing is removed before both checks pass.
      Log   logInstance = null;

      logInstance=Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de deleteFormulasTypeElement");

        /**
         * Se va a comprobar la validación de la entrada de los datos como
         * parámetro.
         */
        if(stTypeElementData.validateDelete() == false)
        {
          // No se ha validado la información obtenida como correcta.
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_CORRUPT_DATA,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_CORRUPT_DATA))));
        }

        // Se lee el tipo de elemento a borrar y se comprueba el optimist lock.
        rowElementType =
        CenbdtForTipoElem.read(stHeader.getConn(), stTypeElementData.getElementTypeCode());

        // A type that can no longer be read is treated as modified by another user.
        if((rowElementType == null) ||
            (rowElementType.getOptimistLock() != stTypeElementData.getOptimistLock()))
          {
            // La información ha sido modificada por otro usuario.
            throw (new CenBusinessRuleException(-100,
                        _CEN_ERR_REGISTER_MODIFIED,
                        (((CenBdiResourceBundle)errorBundle).getString(
                          _CEN_ERR_REGISTER_MODIFIED))));
          }

        // Any element of this type blocks the delete. Elements are not removed in cascade.
        if(checkElementTypeDeletionAllowed(stHeader, stTypeElementData, errorBundle
               ) != true)
        {
          // No se ha podido efectuar la acción entre entidades asociadas.
          Object[] errores =
          {
            ((CenBdiResourceBundle)errorBundle).getString(
              CenBdiFormulasGrammarHelper._CEN_ERR_DELETE)
          };

          // The dependent-records error reuses the duplicate-description key, with the Delete text
          // as its parameter.
          throw (new CenBusinessRuleException(-100,
                      CenBdiFormulasGrammarHelper._CEN_ERR_MODULE_EXIST,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        CenBdiFormulasGrammarHelper._CEN_ERR_MODULE_EXIST,
                        errores))));
          }

        // Se borra el tipo de elemento.
        rowElementType.delete(stHeader.getConn());
      }
      catch(GcgcCorruptedRegisterException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de deleteFormulasTypeElement");
    }

    /**
     * <p> Establece los datos del elemento:
     *
     *    <UL>
     *    <LI> Codigo </LI>
     *    <LI> Descripcion</LI>
     *    <LI> Tipo de elemento </LI>
     *    <LI> Si es inicial </LI>
     *    </UL>
     * <p>Asi como los campos de fecha de actualizacion de la tabla y campo
     * de última actualización</p>
     * </p>
     *
     * <em>Nota:</em>
     * <br>La conexión para consultar y actualizar la base de datos se obtiene
     *    del parámetro stHeader.
     *
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : DataAdministred,
     *                      datos   de   los  parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stElementData CenBdiFormulasElementData
     *                      <UL>
     *                      <LI>CenBdiFormulasElementData.getElementCode : technical code of element</LI>
     *                      <LI>CenBdiFormulasElementData.getElementDesc : Descripcion de elemento</LI>
     *                      <LI>CenBdiFormulasElementData.getElementTypeCode : Element type code</LI>
     *                      <LI>CenBdiFormulasElementData.getIsInitial : If as initial</LI>
     *                      <LI>CenBdiFormulasElementData.getOptimistLock : OptimistLock</LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Clave Existe
     *                      si ya está usada la descripcion en el tipo de elemento
     * @exception           (CenBusinessRuleException) rC=-100 Clave=registro
     *                      modificado  si  el   registro   ha   sido  manipulado
     *                      (OptimistLock).
     * @exception          (CenBusinessRuleException) rC=-100  Clave=Error  en  la
     *                      base  de  datos ,  si se produce un error en la base de
     *                      datos o en el sistema de acceso a datos.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Datos
     *                      corruptos, si se detecta que los datos a procesar
     *                      no son correctos como parámetro del método.
     *
     */
    public static void
    updateFormulasElement(
    CenRqHeaderData               stHeader,
    CenBdiFormulasElementData     stElementData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Definicion de variables.
      CenbdtForElem rowElement = null;
      // This follows the same flow as the other updates: validate, decide new or existing from the
      // element code, check the lock, check the description is unique within the element type,
      // fill the row, then write.
      boolean bNew = false;
      String szWhere = null;
      Vector lstRowsObtained = null;
      Log   logInstance = null;

      logInstance=Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de updateFormulasElement");

        /**
         * Se va a comprobar la validación de la entrada de los datos como
         * parámetro.
         */
        if(stElementData.validateModify() == false)
        {
          // Se valida que la información obtenida sea correcta.
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_CORRUPT_DATA,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_CORRUPT_DATA))));
        }

        // An element code of 0 marks a new element. Any other value must name an existing row.
        if(stElementData.getElementCode() == 0)
        {
          /**
           * Entonces se va a crear el registro.
           */
          bNew = true;
          rowElement = new CenbdtForElem();
        }
        else
        {
          bNew = false;
          rowElement =
          CenbdtForElem.read(stHeader.getConn(), stElementData.getElementCode());

          // A missing row and a stale lock value both produce the modified-by-another-user error.
          if((rowElement == null) ||
              (rowElement.getOptimistLock() != stElementData.getOptimistLock()))
          {
            // La información ha sido modificada por otro usuario.
            throw (new CenBusinessRuleException(-100,
                        _CEN_ERR_REGISTER_MODIFIED,
                        (((CenBdiResourceBundle)errorBundle).getString(
                          _CEN_ERR_REGISTER_MODIFIED))));
          }
        }
        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Registro a modificar obtenido");


        // The description is unique only within one element type. For description IF, type 3 and a
        // new element the filter reads DES_ELEM = 'IF' AND COD_TIPO_ELEM = 3 AND COD_ELEM != 0.
        szWhere =
          "DES_ELEM = '" +
          SQLLanguageHelper.escapeQuote(stElementData.getElementDesc()) +
          "' AND COD_TIPO_ELEM = " + Long.toString(stElementData.getElementTypeCode()) +
          " AND COD_ELEM != " +
          Long.toString(stElementData.getElementCode());
        lstRowsObtained = CenbdtForElem.search(
        stHeader.getConn(),
        szWhere,
        null);

        // Another element of the same type with this description blocks the save. The action
        // parameter is Update or Insert, depending on bNew.
        if(lstRowsObtained.size() != 0)
        {

          // Se ha encontrado otro registro que tiene la misma descripcion.
          Object[] errores =
          {
            ((CenBdiResourceBundle)errorBundle).getString(
              (bNew == false?_CEN_ERR_MODIFY:_CEN_ERR_INSERT))
          };
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_MODULE_EXIST,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_MODULE_EXIST,
                        errores))));
        }

        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Descripción de Elemento comprobada");

        // Se prepara el registro a actualizar.
        rowElement.setDesElem(stElementData.getElementDesc());
        rowElement.setFecHorAct(
        new java.sql.Date(System.currentTimeMillis()));
        rowElement.setCodUsuarioAct(
        Long.toString(stHeader.getUser().getId()));
        // When an element is moved to another type, the uniqueness check above was already made
        // against the target type, because it uses the same code.
        rowElement.setCodTipoElem(stElementData.getElementTypeCode());
        rowElement.setEsInicial(stElementData.getIsInitial());

        if(bNew == true)
        {
          // si es nuevo registro, se genera un nuevo Id.
          rowElement.newId(stHeader.getConn());
        }

        // Se inserta o actualiza el registro.
        if(bNew == true)
        {
          rowElement.insert(stHeader.getConn());
        }
        else
        {
          rowElement.update(stHeader.getConn());
        }
      }
      catch(GcgcCorruptedRegisterException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo del método updateFormulasElement");
    }

    /**
     * Borra al Elemento especificado en el parámetro
     * compruebra que no tenga subelementos dependientes y si
     * los tiene no lo borra. Antes de borrarlo elimina los posibles
     * asociados al elemento.
     *
     * <em>Nota:</em>
     * <br>Los consultas y borrados se hacen usando el objeto CenbdtForElem.
     * <br>La conexión para consultar y borrar en la base de datos se obtiene
     *    del parámetro stHeader.
     * <br>En caso de error de base de datos se generará y lanzará la excepción
     *    CenBusinessRuleException[-100, "ErrorWhileOperatingDatabase"].
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : Data Administred,
     *                      datos   de   los   parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stElementData CenBdiFormulasElementData
     *                      <UL>
     *                      <LI>CenBdiFormulasElementData.getElementCode : Código de Elemento</LI>
     *                      <LI>CenBdiFormulasElementData.getOptimistLock: OptimistLock</LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=No se
     *                      puede realizar la acción asociada porque se han
     *                      encontrado registros que dependen de éste.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=registro
     *                      modificado  si  el   registro   ha   sido  manipulado
     *                      (OptimistLock).
     * @exception          (CenBusinessRuleException) rC=-100  Clave=Error  en  la
     *                      base  de  datos ,  si se produce un error en la base de
     *                      datos o en el sistema de acceso a datos.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Datos
     *                      corruptos, si se detecta que los datos a procesar
     *                      no son correctos como parámetro del método.
     *
     */
    public static void
    deleteFormulasElement(
    CenRqHeaderData               stHeader,
    CenBdiFormulasElementData     stElementData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Definicion de variables.
      CenbdtForElem rowElement = null;
      // The steps run in this order: validate, check the lock, check for subelements, remove the
      // element from the possibles table, then delete the element row. Both checks run before the
      // first delete.
      Log   logInstance = null;

      logInstance=Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de deleteFormulasElement");

        /**
         * Se va a comprobar la validación de la entrada de los datos como
         * parámetro.
         */
        if(stElementData.validateDelete() == false)
        {
          // No se ha validado la información obtenida como correcta.
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_CORRUPT_DATA,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_CORRUPT_DATA))));
        }

        // Se lee el elemento a borrar y se comprueba el optimist lock.
        rowElement =
        CenbdtForElem.read(stHeader.getConn(), stElementData.getElementCode());

        // An element that can no longer be read is treated as modified by another user.
        if((rowElement == null) ||
            (rowElement.getOptimistLock() != stElementData.getOptimistLock()))
          {
            // La información ha sido modificada por otro usuario.
            throw (new CenBusinessRuleException(-100,
                        _CEN_ERR_REGISTER_MODIFIED,
                        (((CenBdiResourceBundle)errorBundle).getString(
                          _CEN_ERR_REGISTER_MODIFIED))));
          }

        // Any subelement that belongs to this element blocks the delete. Possibles rows that list
        // the element do not block it; they are removed after this check.
        if(checkElementDeletionAllowed(stHeader, stElementData, errorBundle
               ) != true)
        {
          // No se ha podido efectuar la acción entre entidades asociadas.
          Object[] errores =
          {
            ((CenBdiResourceBundle)errorBundle).getString(
              CenBdiFormulasGrammarHelper._CEN_ERR_DELETE)
          };

          // The dependent-records error reuses the duplicate-description key, with the Delete text
          // as its parameter.
          throw (new CenBusinessRuleException(-100,
                      CenBdiFormulasGrammarHelper._CEN_ERR_MODULE_EXIST,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        CenBdiFormulasGrammarHelper._CEN_ERR_MODULE_EXIST,
                        errores))));
          }

        // Se borran los posibles asociados al elemento.
        deleteElementFromTpPossibles(stHeader,stElementData.getElementCode(),errorBundle);

        // Se borra el elemento base.
        rowElement.delete(stHeader.getConn());
      }
      catch(GcgcCorruptedRegisterException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de deleteFormulasElement");
    }

    /**
     * <p>Establece los datos del subelemento.
     *
     * Si el subelemento que se ha especificado es existente entonces:
     * <UL>
     * <LI> Obtendrá el registro de DB.</LI>
     * <LI> Comprobará que el campo Optimist Lock coincide con el obtenido.</LI>
     * <LI> Comprobará que la descripcion de subelemento es única en el elemento.</LI>
     * <LI> Rellenará los campos del subelemento.</LI>
     * <LI> Actualizará el registro en DB.</LI>
     * </UL>
     *
     * Si el subelemento no existe entonces:
     * <UL>
     * <LI> Verificará la descripcion del subelemento se no está en uso </LI>
     * <LI> Insertará el registro en la tabla.</LI>
     * </UL>
     *
     * <em>Nota:</em>
     * <br>La conexión para consultar y actualizar la base de datos se obtiene
     *    del parámetro stHeader.
     *
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : DataAdministred,
     *                      datos   de   los  parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stSubElementData CenBdiFormulasSubElementData
     *                      <UL>
     *                      <LI>CenBdiFormulasSubElementData.getSubElementDesc : Descripcion de Subelemento</LI>
     *                      <LI>CenBdiFormulasSubElementData.getSubElementCode : Código de Subelemento</LI>
     *                      <LI>CenBdiFormulasSubElementData.getElementCode : Código de Elemento</LI>
     *                      <LI>CenBdiFormulasSubElementData.getOptimistLock : OptimistLock</LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=subelemento
     *                      existe si ya está usada la descripcion en el elemento
     * @exception           (CenBusinessRuleException) rC=-100 Clave=registro
     *                      modificado  si  el   registro   ha   sido  manipulado
     *                      (OptimistLock).
     * @exception          (CenBusinessRuleException) rC=-100  Clave=Error  en  la
     *                      base  de  datos ,  si se produce un error en la base de
     *                      datos o en el sistema de acceso a datos.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Datos
     *                      corruptos, si se detecta que los datos a procesar
     *                      no son correctos como parámetro del método.
     *
     */
    public static void
    updateFormulasSubElement(
    CenRqHeaderData               stHeader,
    CenBdiFormulasSubElementData  stSubElementData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Definicion de variables.
      CenbdtForSubElem rowSubElement = null;
      // This follows the same flow as the other updates: validate, decide new or existing from the
      // subelement code, check the lock, check the description is unique within the element, fill
      // the row, then write.
      boolean bNew = false;
      String szWhere = null;
      Vector lstRowsObtained = null;
      Log   logInstance = null;

      logInstance=Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de updateFormulasSubElement");

        /**
         * Se va a comprobar la validación de la entrada de los datos como
         * parámetro.
         */
        if(stSubElementData.validateModify() == false)
        {
          // Se valida que la información obtenida sea correcta.
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_CORRUPT_DATA,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_CORRUPT_DATA))));
        }

        // A subelement code of 0 marks a new subelement. Any other value must name an existing
        // row.
        if(stSubElementData.getSubElementCode() == 0)
        {
          /**
           * Entonces se va a crear el registro.
           */
          bNew = true;
          rowSubElement = new CenbdtForSubElem();
        }
        else
        {
          bNew = false;
          rowSubElement =
          CenbdtForSubElem.read(stHeader.getConn(), stSubElementData.getSubElementCode());

          // A missing row and a stale lock value both produce the modified-by-another-user error.
          if((rowSubElement == null) ||
              (rowSubElement.getOptimistLock() != stSubElementData.getOptimistLock()))
          {
            // La información ha sido modificada por otro usuario.
            throw (new CenBusinessRuleException(-100,
                        _CEN_ERR_REGISTER_MODIFIED,
                        (((CenBdiResourceBundle)errorBundle).getString(
                          _CEN_ERR_REGISTER_MODIFIED))));
          }
        }
        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Registro a modificar obtenido");


        // The description is unique only within one element. For description THEN, element 40 and
        // subelement 15 the filter reads DES_SUB_ELEM = 'THEN' AND COD_ELEM = 40 AND COD_SUB_ELEM
        // != 15.
        szWhere =
          "DES_SUB_ELEM = '" +
          SQLLanguageHelper.escapeQuote(stSubElementData.getSubElementDesc()) +
          "' AND COD_ELEM = " + Long.toString(stSubElementData.getElementCode()) +
          " AND COD_SUB_ELEM != " +
          Long.toString(stSubElementData.getSubElementCode());
        lstRowsObtained = CenbdtForSubElem.search(
        stHeader.getConn(),
        szWhere,
        null);

        // Another subelement of the same element with this description blocks the save. The action
        // parameter is Update or Insert, depending on bNew.
        if(lstRowsObtained.size() != 0)
        {

          // Se ha encontrado otro registro que tiene la misma descripcion.
          Object[] errores =
          {
            ((CenBdiResourceBundle)errorBundle).getString(
              (bNew == false?_CEN_ERR_MODIFY:_CEN_ERR_INSERT))
          };
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_MODULE_EXIST,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_MODULE_EXIST,
                        errores))));
        }

        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Descripción de SubElemento comprobada");

        // Se prepara el registro a actualizar.
        rowSubElement.setDesSubElem(stSubElementData.getSubElementDesc());

        rowSubElement.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        rowSubElement.setCodUsuarioAct(Long.toString(stHeader.getUser().getId()));
        // When a subelement is moved to another element, the uniqueness check above was already
        // made against the target element's code.
        rowSubElement.setCodElem(stSubElementData.getElementCode());

        // Order and level are copied from the request as they are; this method does not check
        // them.
        rowSubElement.setOrden(stSubElementData.getOrder());
        rowSubElement.setNivel(stSubElementData.getLevel());

        // Comprobamos si el tiene un subelemento inicial.
        if(stSubElementData.getInitialSubElementCodeIsNull() == false)
         {
          rowSubElement.setCodSubElemIni(
            stSubElementData.getInitialSubElementCode());
          }

        // The permission flags below are copied one to one from the request on both insert and
        // update.
        rowSubElement.setPerEliminar(stSubElementData.getAllowsEliminate());

        // Segun las propiedades, se asignan los datos.
        // añadir
        rowSubElement.setSeAnade(stSubElementData.getBeAdded());
        //insertar
        rowSubElement.setSeInserta(stSubElementData.getBeInserted());
        // sustituir
        rowSubElement.setSeSustituye(stSubElementData.getBeSubstituted());
        // sustituir por panel externo
        rowSubElement.setSeSustExt(stSubElementData.getBeSubstExternal());
        // eliminado
        rowSubElement.setSeElimina(stSubElementData.getBeEliminated());


        // Idioma de traduccion a SQL
        rowSubElement.setDesIdiSql(stSubElementData.getLangSqlDesc());

        // Traduccion al idioma app (extSTR)
        rowSubElement.setDesIdiStr(stSubElementData.getLangStrDesc());

        // Only a new row gets a new id. An existing row keeps the code it was read with.
        if(bNew == true)
        {
          // si es nuevo registro, se genera un nuevo Id.
          rowSubElement.newId(stHeader.getConn());
        }

        // Se inserta o actualiza el registro.
        if(bNew == true)
        {
          rowSubElement.insert(stHeader.getConn());
        }
        else
        {
          rowSubElement.update(stHeader.getConn());
        }
      }
      catch(GcgcCorruptedRegisterException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo del método updateFormulasSubElement");
    }

    /**
     * Borra el Subelemento especificado en el parámetro junto con los
     * posibles asociados a él.
     *
     * <em>Nota:</em>
     * <br>Los consultas y borrados se hacen usando el objeto CenbdtForSubElem.
     * <br>La conexión para consultar y borrar en la base de datos se obtiene
     *    del parámetro stHeader.
     * <br>En caso de error de base de datos se generará y lanzará la excepción
     *    CenBusinessRuleException[-100, "ErrorWhileOperatingDatabase"].
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : Data Administred,
     *                      datos   de   los   parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stSubElementData CenBdiFormulasSubElementData
     *                      <UL>
     *                      <LI>CenBdiFormulasSubElementData.getSubElementCode : Código de Subelemento</LI>
     *                      <LI>CenBdiFormulasSubElementData.getOptimistLock: OptimistLock</LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=registro
     *                      modificado  si  el   registro   ha   sido  manipulado
     *                      (OptimistLock).
     * @exception          (CenBusinessRuleException) rC=-100  Clave=Error  en  la
     *                      base  de  datos ,  si se produce un error en la base de
     *                      datos o en el sistema de acceso a datos.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Datos
     *                      corruptos, si se detecta que los datos a procesar
     *                      no son correctos como parámetro del método.
     *
     */
    public static void
    deleteFormulasSubElement(
    CenRqHeaderData               stHeader,
    CenBdiFormulasSubElementData  stSubElementData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Definicion de variables.
      CenbdtForSubElem rowSubElement = null;
      // This delete has no dependency check. Once the lock matches, the subelement's possibles are
      // removed first and then the subelement row.
      Log   logInstance = null;

      logInstance=Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de deleteFormulasSubElement");

        /**
         * Se va a comprobar la validación de la entrada de los datos como
         * parámetro.
         */
        if(stSubElementData.validateDelete() == false)
        {
          // No se ha validado la información obtenida como correcta.
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_CORRUPT_DATA,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_CORRUPT_DATA))));
        }

        // Se lee el subelemento a borrar y se comprueba el optimist lock.
        rowSubElement =
        CenbdtForSubElem.read(stHeader.getConn(), stSubElementData.getSubElementCode());

         // A subelement that can no longer be read is treated as modified by another user.
         if((rowSubElement == null) ||
            (rowSubElement.getOptimistLock() != stSubElementData.getOptimistLock()))
          {
            // La información ha sido modificada por otro usuario.
            throw (new CenBusinessRuleException(-100,
                        _CEN_ERR_REGISTER_MODIFIED,
                        (((CenBdiResourceBundle)errorBundle).getString(
                          _CEN_ERR_REGISTER_MODIFIED))));
        }

        // Se borran los posibles asociados al subelemento.
        reassignAssociatedTpPossibles(stHeader,stSubElementData.getSubElementCode(),errorBundle);

        // Se borra el subelemento.
        rowSubElement.delete(stHeader.getConn());
      }
      catch(GcgcCorruptedRegisterException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de deleteFormulasSubElement");
    }

    /**
     * Sustituye los posibles del subelemento indicado por los de la lista
     * lstPossiblesData. Se comprueba el optimist lock con el primer elemento
     * de la lista y solo se insertan los posibles que no existan ya.
     */
    public static void
    updateFormulasTpPossibles(
    CenRqHeaderData               stHeader,
    long                          lSubElementCode,
    ArrayList lstPossiblesData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Definicion de variables.
      CenbdtForTpPosibles rowPossibles = null;
      long lNumPossibles = 0;
      int iPossiblesIndex = 0;
      String szUser = null;
      Date dtCurrentDate = null;
      String szWhere = null;
      Vector    lstRowsObtained = null;
      CenBdiFormulasSubElementData stPossibleData = null;
      Log   logInstance = null;

      logInstance = Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de updateFormulasSubElement");

        /**
         * Se va a comprobar la validación de la entrada de los datos como
         * parámetro.
         */
        if(lstPossiblesData == null)
        {
          // Se valida que la información obtenida sea correcta.
          throw (new CenBusinessRuleException(-100,
                      _CEN_ERR_CORRUPT_DATA,
                      (((CenBdiResourceBundle)errorBundle).getString(
                        _CEN_ERR_CORRUPT_DATA))));
        }

        lNumPossibles = lstPossiblesData.size();
        // An empty list has no entry to take a lock value from, so the check is skipped. The null
        // case was rejected above as corrupt data, but an empty list is valid input and means
        // "clear all possibles".
        if(lNumPossibles > 0)
        {
          stPossibleData = (CenBdiFormulasSubElementData)lstPossiblesData.get(0);


          rowPossibles =
          CenbdtForTpPosibles.read(
            stHeader.getConn(),
            lSubElementCode,
            stPossibleData.getElementCode());

          // The lock is compared only when a stored row already exists for the pair
          // (lSubElementCode, element code of the first entry). If that pair has no stored row,
          // the comparison is skipped and the replacement goes ahead. The lock value of every
          // later entry is never looked at.
          if((rowPossibles != null) &&
              (rowPossibles.getOptimistLock() != stPossibleData.getOptimistLock()))
          {
            // La información ha sido modificada por otro usuario.
            throw (new CenBusinessRuleException(-100,
                        _CEN_ERR_REGISTER_MODIFIED,
                        (((CenBdiResourceBundle)errorBundle).getString(
                          _CEN_ERR_REGISTER_MODIFIED))));
          }
        }

        // Every stored possible of the subelement is deleted before the new list is written, so
        // the list replaces the whole set. With an empty list nothing is inserted afterwards, and
        // the subelement is left with no possibles at all.
        reassignAssociatedTpPossibles(stHeader, lSubElementCode, errorBundle);

        szUser = Long.toString(stHeader.getUser().getId());
        // The user and the date are computed once before the loop, so every row written in this
        // call carries the same update user and date.
        dtCurrentDate = new java.sql.Date(System.currentTimeMillis());

        for(iPossiblesIndex = 0; iPossiblesIndex < lNumPossibles; iPossiblesIndex++)
        {
          stPossibleData = (CenBdiFormulasSubElementData)lstPossiblesData.get(iPossiblesIndex);
          rowPossibles = new CenbdtForTpPosibles();
          // The subelement code comes from each entry, not from lSubElementCode. The entries must
          // therefore carry the same code that was used for the delete above, or their rows are
          // written under a different subelement.
          rowPossibles.setCodSubElem(stPossibleData.getSubElementCode());
          rowPossibles.setCodElem(stPossibleData.getElementCode());
          rowPossibles.setPerAnadir(stPossibleData.getBeAdded());
          rowPossibles.setPerInsertar(stPossibleData.getBeInserted());
          rowPossibles.setPerSustituir(stPossibleData.getBeSubstituted());
          rowPossibles.setFecHorAct(dtCurrentDate);
          rowPossibles.setCodUsuarioAct(szUser);

          // Solo se inserta si todavia no existe.
          if(CenbdtForTpPosibles.read(
            stHeader.getConn(),
            rowPossibles.getCodSubElem(),
            rowPossibles.getCodElem()) == null)
          {
            // The read just above keeps duplicates in the list from being inserted twice. For
            // entries (sub 5, elem 9), (sub 5, elem 9), (sub 5, elem 11), only two rows are
            // inserted, because the second (5, 9) finds the first one already stored.
            rowPossibles.insert(stHeader.getConn());
          }
        }
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo del método updateFormulasTpPossibles");
    }

    // PRIVADAS.

    /**
     * <p>
     * Se ha de verificar si el modulo a borrar no dispone de tipos de
     * elemento dependientes.
     *
     * Se considerará que no se puede efectuar el borrado si se encuentran
     * registros dependientes.
     *
     * <em>Nota:</em>
     * <br>Esta consulta se ejecutará dentro de la ejecución de la función
     *    deleteFormulasModule .
     * <br>El objeto de la conexión a la base de datos se tomará del objeto
     *    stHeader pasado como parámetro.
     * <br>En caso de error de base de datos se generará y lanzará la excepción
     *    CenBusinessRuleException[-100, "ErrorWhileOperatingDatabase"].
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : DataAdministred,
     *                      datos   de   los  parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stModuleData CenBdiFormulasModuleData
     *                      <UL>
     *                      <LI>CenBdiFormulasModuleData.getModuleCode : technical code modulo
     *                      </LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Acceso a
     *                      base de datos incorrecto ,si en la Ejecución de
     *                      la consulta se produce alguna excepción.
     * @return              boolean True si no se han encontrado registros
     *                      dependientes.
     */
    private static boolean
    checkModuleDeletionAllowed(
    CenRqHeaderData               stHeader,
    CenBdiFormulasModuleData      stModuleData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Variables.
      boolean   bReturn = false;
      // The result is true only when the search returns no rows. A single element type in the
      // module makes it false.
      Vector    lstTypes = new Vector();
      String szWhere = null;
      CenbdtForTipoElem rowTypeElement = null;
      Log   logInstance = null;

      logInstance=Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de checkModuleDeletionAllowed");

        // With module code 7 the filter reads COD_FOR_MOD = 7.
        szWhere = "COD_FOR_MOD = "+stModuleData.getModuleCode();
        lstTypes = CenbdtForTipoElem.search(stHeader.getConn(), szWhere, null);
        if(lstTypes.size() == 0)
        {
          bReturn = true;
        }
        else
        {
          bReturn = false;
        }

        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: ["+(bReturn==true?"SI":"NO")+"] se han encontrado Tipos de Elemento dependientes para el Módulo ["+Long.toString(stModuleData.getModuleCode())+"]");
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de checkModuleDeletionAllowed");
      // Exceptions are converted before this point, so reaching it always means the search
      // completed.
      return bReturn;
    }

    /**
     * <p>
     * Se ha de verificar si el tipo de elemento a borrar no dispone de
     * elementos dependientes.
     *
     * Se considerará que no se puede efectuar el borrado si se encuentran
     * registros dependientes.
     *
     * <em>Nota:</em>
     * <br>Esta consulta se ejecutará dentro de la ejecución de la función
     *    deleteFormulasTypeElement .
     * <br>El objeto de la conexión a la base de datos se tomará del objeto
     *    stHeader pasado como parámetro.
     * <br>En caso de error de base de datos se generará y lanzará la excepción
     *    CenBusinessRuleException[-100, "ErrorWhileOperatingDatabase"].
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : DataAdministred,
     *                      datos   de   los  parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stElementTypeData CenBdiFormulasElementTypeData
     *                      <UL>
     *                      <LI>CenBdiFormulasElementTypeData.getElementTypeCode : technical code tipo de elemento
     *                      </LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Acceso a
     *                      base de datos incorrecto ,si en la Ejecución de
     *                      la consulta se produce alguna excepción.
     * @return              boolean True si no se han encontrado registros
     *                      dependientes.
     */
    private static boolean
    checkElementTypeDeletionAllowed(
    CenRqHeaderData               stHeader,
    CenBdiFormulasElementTypeData stElementTypeData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Variables.
      boolean   bReturn = false;
      // The result is true only when no element refers to the type. One element is enough to
      // refuse the delete.
      Vector    lstElements = new Vector();
      String    szWhere = null;
      CenbdtForElem rowElement = null;
      Log   logInstance = null;

      logInstance=Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de checkElementTypeDeletionAllowed");

        // With type code 12 the filter reads COD_TIPO_ELEM = 12.
        szWhere = "COD_TIPO_ELEM = "+stElementTypeData.getElementTypeCode();
        lstElements = CenbdtForElem.search(stHeader.getConn(), szWhere, null);
        if(lstElements.size() == 0)
        {
          bReturn = true;
        }
        else
        {
          bReturn = false;
        }

        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: ["+(bReturn==true?"SI":"NO")+"] se han encontrado Elementos dependientes para el tipo ["+Long.toString(stElementTypeData.getElementTypeCode())+"]");
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de checkElementTypeDeletionAllowed");
      return bReturn;
    }

    /**
     * <p>
     * Se ha de verificar si el elemento a borrar no dispone de
     * subelementos dependientes.
     *
     * Se considerará que no se puede efectuar el borrado si se encuentran
     * registros dependientes.
     *
     * <em>Nota:</em>
     * <br>Esta consulta se ejecutará dentro de la ejecución de la función
     *    deleteFormulasElement .
     * <br>El objeto de la conexión a la base de datos se tomará del objeto
     *    stHeader pasado como parámetro.
     * <br>En caso de error de base de datos se generará y lanzará la excepción
     *    CenBusinessRuleException[-100, "ErrorWhileOperatingDatabase"].
     *
     * @param               stHeader Datos de la cabecera(Parametros del contexto de administracin) y
     *                      Oracle
     *                      <UL>
     *                      <LI>RequestHeaderData.getUser : DataAdministred,
     *                      datos   de   los  parámetros  generales (Para el
     *                      control de tiempos de espera).</LI>
     *                      <LI>RequestHeaderData.getConn : Conexión  Estado
     *                      actual de la base de datos.</LI>
     *                      </UL>
     * @param               stElementData CenBdiFormulasElementData
     *                      <UL>
     *                      <LI>CenBdiFormulasElementData.getElementCode : technical code elemento
     *                      </LI>
     *                      </UL>
     * @param               errorBundle (ResourceBundle):   configuración   de
     *                      errores , para generar la CenBusinessRuleException.
     * @exception           (CenBusinessRuleException) rC=-100 Clave=Acceso a
     *                      base de datos incorrecto ,si en la Ejecución de
     *                      la consulta se produce alguna excepción.
     * @return              boolean True si no se han encontrado registros
     *                      dependientes.
     */
    private static boolean
    checkElementDeletionAllowed(
    CenRqHeaderData               stHeader,
    CenBdiFormulasElementData     stElementData,
    ResourceBundle                errorBundle)
    throws CenBusinessRuleException
    {
      // Variables.
      boolean   bReturn = false;
      // The result is true only when no subelement refers to the element. One subelement is enough
      // to refuse the delete.
      Vector    lstSubElements = new Vector();
      String    szWhere = null;
      CenbdtForSubElem rowSubElement = null;
      Log   logInstance = null;

      logInstance=Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de checkElementDeletionAllowed");

        // With element code 40 the filter reads COD_ELEM = 40.
        szWhere = "COD_ELEM = "+Long.toString(stElementData.getElementCode());
        lstSubElements = CenbdtForSubElem.search(stHeader.getConn(), szWhere, null);
        if(lstSubElements.size() == 0)
        {
          bReturn = true;
        }
        else
        {
          bReturn = false;
        }

        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: ["+(bReturn==true?"SI":"NO")+"] se han encontrado SubElementos dependientes para el elemento ["+Long.toString(stElementData.getElementCode())+"]");
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de checkElementDeletionAllowed");
      return bReturn;
    }

    /**
     * Borra todos los posibles cuyo elemento es el indicado.
     */
    private static void deleteElementFromTpPossibles(CenRqHeaderData               stHeader,
                                                     long                          lElementCode,
                                                     ResourceBundle                errorBundle)
                                                     throws CenBusinessRuleException
    {
      // Definicion de variables.
      Vector lstPossibles = new Vector();
      // The search matches by element code only, so the element is removed from the possibles of
      // every subelement, not just one.
      String szWhere = null;
      long   lNumPossibles = 0;
      int    iIndex = 0;
      CenbdtForTpPosibles rowPossibles = null;
      Log   logInstance = null;

      logInstance = Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de deleteElementFromTpPossibles");

         // With element code 40 the filter reads COD_ELEM = 40.
         szWhere = "COD_ELEM = "+Long.toString(lElementCode);
         lstPossibles = CenbdtForTpPosibles.search(stHeader.getConn(), szWhere, null);
         lNumPossibles = lstPossibles.size();

         // When no row matches, the loop does nothing and the trace reports 0 rows.
         for(iIndex = 0; iIndex<lNumPossibles; iIndex++)
         {
           rowPossibles = (CenbdtForTpPosibles)lstPossibles.elementAt(iIndex);
           rowPossibles.delete(stHeader.getConn());
         }

         logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Se han eliminado ["+Long.toString(lNumPossibles)+"] registros de la tabla de posibles");
      }
      catch(GcgcCorruptedRegisterException e)
      {
        // Both exceptions are converted here, so deleteFormulasElement receives only a
        // CenBusinessRuleException from this call.
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de deleteElementFromTpPossibles");
    }

    /**
     * Borra todos los posibles asociados al subelemento indicado.
     */
    private static void reassignAssociatedTpPossibles(CenRqHeaderData               stHeader,
                                                     long                          lSubElementCode,
                                                     ResourceBundle                errorBundle)
                                                     throws CenBusinessRuleException
    {
      // Definicion de variables.
      Vector lstPossibles = new Vector();
      // Every possibles row whose COD_SUB_ELEM equals the given code is deleted, one row at a
      // time, on the request's connection.
      String szWhere = null;
      String szOrder = null;
      long   lNumPossibles = 0;
      long   lNumSubs = 0;
      long   lNewSub = 0;
      int    iIndex = 0;
      CenbdtForTpPosibles rowPossibles = null;
      CenbdtForTpPosibles rowTempPossibles = null;
      CenbdtForSubElem    rowSubElems      = null;
      Vector lstSubElems = null;
      Log   logInstance = null;

      logInstance = Log.getInstance();

      try
      {
        logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de deleteElementFromTpPossibles");


         // With subelement code 15 the filter reads COD_SUB_ELEM = 15.
         szWhere = "COD_SUB_ELEM = "+Long.toString(lSubElementCode);
         lstPossibles = CenbdtForTpPosibles.search(stHeader.getConn(), szWhere, null);
         lNumPossibles = lstPossibles.size();

         // The size check only skips an empty loop. With zero rows nothing is deleted and no error
         // is raised.
         if(lNumPossibles != 0)
         {
           for(iIndex = 0; iIndex<lNumPossibles; iIndex++)
           {
             rowPossibles = (CenbdtForTpPosibles)lstPossibles.elementAt(iIndex);
             rowPossibles.delete(stHeader.getConn());
           }
         }

         logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Se han "+(lNumSubs == 0?"reasignado":"eliminado")+" los ["+Long.toString(lNumPossibles)+"] registros de la tabla de posibles.");
      }
      catch(GcgcCorruptedRegisterException e)
      {
        // Both exceptions are converted here, so updateFormulasTpPossibles and
        // deleteFormulasSubElement receive only a CenBusinessRuleException from this call.
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }
      catch(SQLException e)
      {
        throw (Exception_helper.convertToCenBusinessRuleException(e,
                -100,
                CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB,
                (((CenBdiResourceBundle)errorBundle).getString(
                  CenBdiFormulasGrammarHelper._CEN_ERR_OPERATING_DB))));
      }

      logInstance.detail("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de deleteElementFromTpPossibles");
    }
}
