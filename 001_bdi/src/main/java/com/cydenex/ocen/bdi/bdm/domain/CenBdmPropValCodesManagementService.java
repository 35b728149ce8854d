package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmPropValCodesUpdateResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmPropValCodesUpdateRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmPropValCodesUpdateResult;
import com.cydenex.ocen.bdi.persistence.CenbdmProperties;
import com.cydenex.ocen.bdi.persistence.CenbdmPropertiesValCodes;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Objeto de acceso que da de baja o de alta los códigos de validación de propiedades.
 * <p>Funciones para dar de baja (fysicamente) o de alta los códigos de validación para una propiedad, 
 * con cierto id de propiedad.</p>
 *
 * @table CENMAM_PROPERTIES_VAL_CODES 
 */
public final class CenBdmPropValCodesManagementService
    extends CenBdiStandardService
{
    // Constantes
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    private static final int _INPUT = 0;
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _OPERATION = "";
    private static final String _TABLE_NAME = "CENMAM_PROPERTIES_VAL_CODES";
    private static final String _ERROR_UNIQUE_VC = "ErrorUniqueVC";

    /**
     * The two boolean flags are passed to ObjectAnalyzer unchanged; the text depends entirely on
     * that helper.
     */
    public String toString(){
       return ObjectAnalyzer.toString(this, false, true);
    }
    
   /**
    * Entry point called by the base service; all the work is in executeBusinessImpl.
    */
   protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
   {
      executeBusinessImpl(object); 
   }
   
   /**
     * Método principal de este objeto.
     * <p>
     * 1.Recibe la lista de códigos de validación de propiedades.
     * 2.Para cada uno, si se especifica el ID_PROPERTY_CODE y no está activo se da de baja
     *   fisicamente; si no se especifica y está activo se da de alta, comprobando antes
     *   si la propiedad admite varios códigos a la vez.
     * 3.Los campos optimistlock y update_date seran generados de forma automática por la propia aplicación.
     * </p>
     * @param object ExecuteObject
     * @exception CenBusinessRuleException
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        try 
        {
            // Puntero sobre la petición.
            ICenBdmPropValCodesUpdateRequest REQUEST 
                = (ICenBdmPropValCodesUpdateRequest) object.getRequest();
            // Each PropValCode element of the request describes one row of
            // CENMAM_PROPERTIES_VAL_CODES to delete or insert.
            ICenBdmPropValCodesUpdateRequest.Global.CenBdmPropValCodes cenBdmPVC =
                REQUEST.getGlobal().getCenBdmPropValCodes();
            
            ICenBdmPropValCodesUpdateRequest.Global.CenBdmPropValCodes.PropValCode pVC =
                null;
                
            // Parte del resultado que escribiremos al final.
            ICenBdmPropValCodesUpdateResult result =
                new CenBdmPropValCodesUpdateResultDOMImpl();
            ICenBdmPropValCodesUpdateResult.Global rGlobal =
                new ICenBdmPropValCodesUpdateResult.Global();
            ICenBdmPropValCodesUpdateResult.Global.CenBdmPropValCodes rCenBdmPVC =
                new ICenBdmPropValCodesUpdateResult.Global.CenBdmPropValCodes();

            // The element count is read once before the loop; the result gets exactly one
            // PropValCode per request element, in the same order.
            long NUMELEMENT = cenBdmPVC.getPropValCodeCount();
            for ( int li_aux = 0; li_aux < NUMELEMENT; li_aux++ )
            {
               pVC = cenBdmPVC.getPropValCode(li_aux);
               ICenBdmPropValCodesUpdateResult.Global.CenBdmPropValCodes.PropValCode rPVC =
                    new ICenBdmPropValCodesUpdateResult.Global.CenBdmPropValCodes.PropValCode();
               // managePVC fills rPVC only when it inserts; deletions and ignored elements leave
               // an empty result element, but it is still added.
               managePVC ( pVC, rPVC, object );
               rCenBdmPVC.addPropValCode(rPVC);
            }
            rGlobal.setCenBdmPropValCodes(rCenBdmPVC);
            
            result.setGlobal(rGlobal);
            
            // Reached only when every element was processed; any element that throws skips this
            // commit and setBusinessObject, so getResult has nothing to return.
            object.commit();
            object.setBusinessObject(result);
        }
        catch (InvalidRequest e)
        {
            String KEY = _ERROR_XML;
            String MESSAGE=
                 String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException (
                e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (InvalidResult e)
        {
            String KEY = _ERROR_XML;
            String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException (
                e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }
    
    /**
     * Dependiendo del id_prop_code realiza una baja fisica del código de validación o alta.
     * En este último se verifica si es unica la propiedad o se permiten varios a la vez.
     * @param pVC Código de validación completo.
     * @param rPVC XML de respuesta
     */
    private void managePVC (
        ICenBdmPropValCodesUpdateRequest.Global.CenBdmPropValCodes.PropValCode pVC,
        ICenBdmPropValCodesUpdateResult.Global.CenBdmPropValCodes.PropValCode rPVC,
        ExecuteObject object
    )
    throws CenBusinessRuleException, InvalidRequest
    {
        CenbdmPropertiesValCodes pCmbPVC = new CenbdmPropertiesValCodes();
        Long loid_prop_code = pVC.getIdPropertyCode();
        Long loactive = pVC.getActive();
            
        Long loid_property = pVC.getIdProperty();
            
        Connection conn = object.getConnection();
        try
        {
            // A non-null, non-zero IdPropertyCode means an existing row. It is always read first
            // and deleted only when Active is 0; any other Active value leaves it untouched.
            if ( loid_prop_code != null && loid_prop_code.longValue() != 0 )
            {
                //Si no esta activo, borramos el registro
                pCmbPVC = CenbdmPropertiesValCodes.read( conn, loid_prop_code );
                //Y ahora borramos fisicamente
                if ( loactive.intValue() == 0 )
                    pCmbPVC.delete(object.getConnection());
            }
            else
            {
               // Without an id, a row is created only when Active is exactly 1. Any other value is
               // ignored without error, so the result element stays empty.
               if ( loactive.longValue() == 1 )
               {
                  // The check runs before insertPVC, so a property that does not allow multiple
                  // codes never gets a second row from this service.
                  if(!verifyIfUnique(conn, loid_property))
                  {
                     String KEY = _ERROR_UNIQUE_VC;
                     // The first placeholder is filled with an empty string and the second with
                     // the table name.
                     String MESSAGE = String_helper.format
                        (object.getBundleValue(KEY), "", _TABLE_NAME);
                     throw new CenBusinessRuleException (
                     _ERROR_BUSSINES_CODE, MESSAGE, MESSAGE);   
                  }
                  //Insertamos en la tabla el registro
                  insertPVC(pVC, rPVC, object);
               }
               //Else si es incorrecto, no se hace nada. nada de nada.
            }
        }
        catch(SQLException e)
        {
            // The same message is used for the read, the delete and the uniqueness lookup, so it
            // does not say which one failed.
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE=
                String_helper.format(
                object.getBundleValue(KEY), _OPERATION, _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException (
                e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch(GcgcCorruptedRegisterException e)
        {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE= object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException (
                e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        
    }
    
    /**
     * Verificamos si no se permiten a la vez varias propiedades. De ese caso saltaremos el error de que no es unica, y no insertaremos.
     * @param conn Conexion a la BBDD.
     * @param lKey Identificador de la propiedad.
     * @return booleano para indicar si es valido insertar.
     */
    private static boolean verifyIfUnique
    (
        Connection conn,
        Long lKey
    )
    throws SQLException
    {
        // Returns true when the property allows multiple codes, or when it allows one and has none
        // yet. For example, AllowMultiple false with one existing row gives false.
        boolean booReturn = true;
        //Hay que leer de la CENMAM_PROPERTIES para sacar ver si se pueen
        //tener mas de una propiedad por elemento del arbol.
        long VALUE = lKey.longValue();
        // The property is read from its own table; only its AllowMultiple flag is used here.
        CenbdmProperties cmprop = CenbdmProperties.read( conn, VALUE );
        //En caso de que solo se pueda una a la vez, verificamos que en la tabla
        //NO existe ningún codigo asociado a esa propiedad, si es el caso,
        //no podemos insertar, y error
        if ( !cmprop.getAllowMultiple() )
        {
             //Códigos ya asociados a la propiedad
           List list = getPrioritiesValidationCodes 
                ( conn, lKey );
            // Any number of existing rows above zero blocks the insert; the rows themselves are
            // not inspected.
            int SIZE = list.size();
            if ( SIZE > 0 )
                booReturn = false;
        }
        return booReturn;
    }
    
    /**
     * Recuperación de los códigos de validación asociados a una propiedad.
     * @param conn Conexion a la BBDD.
     * @param lKey Identificador de la propiedad.
     * @return lista con elementos siendo CenbdmPropertiesValCodes.
     */
    private static List getPrioritiesValidationCodes
    (
        Connection conn,
        Long lKey
    )
    throws SQLException
    {
        // Builds the WHERE text from the Long's decimal form. For example, key 42 gives
        // "ID_PROPERTY = 42". The order argument to search is null.
        StringBuffer sbWhere     = new StringBuffer(0);
        
        sbWhere.append("ID_PROPERTY = ");
        sbWhere.append(lKey.toString());
        
        List vec_Elements = null;
        vec_Elements = CenbdmPropertiesValCodes.search( conn, sbWhere.toString(), null );
        
        return vec_Elements;
    }
    
    /** 
     * Insertamos el código de validación de la propiedad.
     * @param pVC PVC completo
     * @param rPVC Parte del XML result.
     */
     private void insertPVC 
     (
        ICenBdmPropValCodesUpdateRequest.Global.CenBdmPropValCodes.PropValCode pVC,
        ICenBdmPropValCodesUpdateResult.Global.CenBdmPropValCodes.PropValCode rPVC,
        ExecuteObject object
     )
     throws CenBusinessRuleException, InvalidRequest
     {
         // newId must run before insert so the generated IdPropertyCode exists when it is copied
         // to rPVC.
         CenbdmPropertiesValCodes pCmbPVC = new CenbdmPropertiesValCodes();
         //Usamos la conexion de nuestro objeto de ejecución.
         Connection conn = object.getConnection();
         try
         {
            //Generamos el nuevo
            pCmbPVC.newId(conn);
            //Asignamos las fechas actuales
            pCmbPVC.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            // Create and update dates come from two separate clock reads, so they can differ by a
            // few milliseconds.
            pCmbPVC.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            // The numeric user id is stored as text; the program is the fully qualified class
            // name.
            pCmbPVC.setUpdateUser("" + object.getRequest().getUser().getId());
            pCmbPVC.setUpdateProgram(this.getClass().getName());
            //Asignamos los valores de codigo y property
            pCmbPVC.setIdCode(pVC.getIdCode());
            pCmbPVC.setIdProperty(pVC.getIdProperty());
            //Insertamos el registro en la tabla.
            pCmbPVC.insert(conn);
            //Nos devuelve el código de la propiedad de código, y el optimist lock de creación
            rPVC.setIdPropertyCode(new Long(pCmbPVC.getIdPropertyCode()));
            rPVC.setOptimistLock(new Long(pCmbPVC.getOptimistLock()));
         }
         catch(SQLException e)
         {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE=
                String_helper.format(
                object.getBundleValue(KEY), _OPERATION, _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException (
                e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
         }
         catch(InvalidResult e)
         {
            String KEY = _ERROR_XML;
            String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException (
                e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
         }
     }
    
    /** 
    * Devuelve el resultado
    */
   protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
   {
      // Returns the object stored by executeBusinessImpl; the cast fails if something else was
      // stored.
      ICenBdmPropValCodesUpdateResult result
        = (ICenBdmPropValCodesUpdateResult) object.getBusinessObject();

      return result;
   }
   
}
