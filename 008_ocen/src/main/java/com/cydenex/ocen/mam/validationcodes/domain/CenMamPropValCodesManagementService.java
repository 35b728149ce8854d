/*
 * Applies a request that updates property validation codes, writing to the
 * CENMAM_PROPERTIES_VAL_CODES table and building a matching result. executeBusinessImpl reads each
 * PropValCode entry from the request, lets managePVC act on it, and appends one result entry per
 * processed entry. managePVC decides by id and active flag. A null or zero id with active 1
 * inserts a new row after a uniqueness check against the property's allow-multiple setting. An
 * existing id with active 0 deletes that row. All work uses the ExecuteObject's connection and is
 * committed once after the loop; the result is then stored as the business object that getResult
 * returns. SQL, corrupted-register and message-format errors become CenBusinessRuleException with
 * code -100 and a bundle message.
 */
package com.cydenex.ocen.mam.validationcodes.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.validationcodes.persistence.CenmamProperties;
import com.cydenex.ocen.mam.validationcodes.persistence.CenmamPropertiesValCodes;
import com.cydenex.ocen.mam.validationcodes.servlets.CenMamPropValCodesUpdateResultDOMImpl;
import com.cydenex.ocen.mam.validationcodes.servlets.ICenMamPropValCodesUpdateRequest;
import com.cydenex.ocen.mam.validationcodes.servlets.ICenMamPropValCodesUpdateResult;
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

public final class CenMamPropValCodesManagementService extends CenMamStandardService  {

     
     /**
      * _ERROR_XML, _CORRUPTED_REGISTER, _CANT_MAKE_ACTION_IN_TABLE and _ERROR_UNIQUE_VC serve both
      * as bundle keys and as the key argument of converted exceptions. _OPERATION and _TABLE_NAME
      * fill the placeholders of formatted messages.
      */
     private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    private static final int _INPUT=0;
    /**
     * Business code attached to every exception this service raises.
     */
    private static final int _ERROR_BUSSINES_CODE=-100;
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _OPERATION = "";
    private static final String _TABLE_NAME = "CENMAM_PROPERTIES_VAL_CODES";
    private static final String _ERROR_UNIQUE_VC = "ErrorUniqueVC";


    public String toString() {
        return ObjectAnalyzer.toString(
                this,
                false, /* Invoke super.toString? */
                true /* Follow associations? */
                ); 
    }

    /**
     *<em> This method really executes the process logic defined by the service.<br>
     *</em>
     * Business code: It runs business code. It uses DAO and DVO objects to query and
     * update DB, and executes necessary programming and validating logic.
     *
     * @param object The
     * class containing the request, the response, and other objects necessary to
     * execute the service.
     * @throws CenBusinessRuleException in case of business logic error.
     *
     * @see com.cydenex.ocen.domain.ExecuteObject
     *
     */
    protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {
        // Delegates directly; all processing and exception translation happen in
        // executeBusinessImpl.
        executeBusinessImpl(object);
    }//executeBusiness

    private void executeBusinessImpl(ExecuteObject object)
    throws CenBusinessRuleException {
        try {
            ICenMamPropValCodesUpdateRequest request =
                (ICenMamPropValCodesUpdateRequest)object.getRequest(); //conversión a la clase REQUEST

            ICenMamPropValCodesUpdateRequest.Global.
            CenMamPropValCodes cenMamPVC=request.getGlobal().
            getCenMamPropValCodes();            //leemos lo que recibimos en el request
             ICenMamPropValCodesUpdateRequest.Global.
              CenMamPropValCodes.PropValCode pVC=null;

           // The result and its Global and list nodes are built before the loop and filled as
           // entries are processed.
           ICenMamPropValCodesUpdateResult result = 
              new CenMamPropValCodesUpdateResultDOMImpl();

            ICenMamPropValCodesUpdateResult.Global rGlobal =
                new ICenMamPropValCodesUpdateResult.Global();

            ICenMamPropValCodesUpdateResult.Global.
                CenMamPropValCodes rCenMamPVC =
                new ICenMamPropValCodesUpdateResult.Global.
                CenMamPropValCodes();
                

           // Entries are handled in request order, and each one that does not throw adds one
           // result entry at the same position. This holds even when managePVC wrote nothing into
           // that entry.
           long NUMELEMENT=cenMamPVC.getPropValCodeCount();
           for(int li_aux=0;li_aux<NUMELEMENT;li_aux++)
           {
                pVC=cenMamPVC.getPropValCode(li_aux);
 
                ICenMamPropValCodesUpdateResult.Global.
                 CenMamPropValCodes.PropValCode rPVC = 
                   new ICenMamPropValCodesUpdateResult.Global.
                 CenMamPropValCodes.PropValCode();
               
                 managePVC(pVC,rPVC,object);
                 rCenMamPVC.addPropValCode(rPVC);
           }  
           rGlobal.setCenMamPropValCodes(rCenMamPVC);


           // If anything above throws, commit and setBusinessObject are not reached, so this
           // method commits nothing from a failed request.
           result.setGlobal(rGlobal);
            object.commit();   //se almacena en la BBDD lo que se ha ido realizando
            object.setBusinessObject(result);  //se envía al result lo que se ha realizado en el servicio executeBusinessImpl


       }catch(InvalidRequest e){
            // The request-format message is formatted with _INPUT (0) as its argument. The
            // InvalidResult branch below uses the raw bundle text without formatting.
            final String KEY=_ERROR_XML;
            final String MESSAGE=String_helper.format(object.getBundleValue(KEY),new Integer(_INPUT));
			throw Exception_helper.
                        convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_ERROR_XML,MESSAGE);
        }catch(InvalidResult e){
            final String KEY=_ERROR_XML;
            final String MESSAGE=object.getBundleValue(KEY);
            throw Exception_helper.
                        convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_ERROR_XML,MESSAGE);
            }

        } //executeBusinessImpl

  /**
   * Chooses the action for one entry from its id and active values. For example, id 0 with active
   * 1 inserts, id 57 with active 0 deletes, and id 57 with active 1 only reads the row and leaves
   * the result entry unset.
   */
  private void managePVC(ICenMamPropValCodesUpdateRequest.Global.
      CenMamPropValCodes.PropValCode pVC,ICenMamPropValCodesUpdateResult.
         Global.CenMamPropValCodes.PropValCode rPVC,
        ExecuteObject object)throws CenBusinessRuleException, InvalidRequest
   {
      CenmamPropertiesValCodes pCmbPVC=new CenmamPropertiesValCodes();
      Long loid_prop_code = (Long)pVC.getIdPropertyCode();
      Long loactive = (Long)pVC.getActive();
      Long loid_property = (Long)pVC.getIdProperty();
      Connection conn= object.getConnection();      
        try
        {     
         // A null or 0 id marks a new code; any other value names an existing row.
         if (loid_prop_code==null || 
              loid_prop_code.longValue()==0)
         {
           // A new entry whose active value is not 1 is skipped with no write, leaving its result
           // entry empty.
           if (loactive.longValue()==1)//alta de segundo codigo
            {
               if (!verifyIfUnique(conn,loid_property))
               {
                    final String KEY=_ERROR_UNIQUE_VC;
         final String MESSAGE=String_helper.format(object.getBundleValue(KEY),
            _OPERATION,_TABLE_NAME);
		      // Thrown directly rather than converted, with the formatted message as both text
		      // arguments. It escapes the catches below and ends the whole request.
		      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,MESSAGE,MESSAGE);
               }
                insertPVC(pVC,rPVC,object);
            }
       }
         else
         {
          pCmbPVC=CenmamPropertiesValCodes.read(conn,loid_prop_code);
              // Only active 0 deletes. The delete fetches the connection from object again instead
              // of using conn.
              if(loactive.intValue()==0)
                 pCmbPVC.delete(object.getConnection());
         }

     }catch (SQLException e){
      final String KEY=_CANT_MAKE_ACTION_IN_TABLE;
      final String MESSAGE=String_helper.format(object.getBundleValue(KEY),
            _OPERATION,_TABLE_NAME);
		throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
    }catch(GcgcCorruptedRegisterException e){
            final String KEY=_CORRUPTED_REGISTER;
            final String MESSAGE=object.getBundleValue(KEY);
         	throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CORRUPTED_REGISTER,MESSAGE);
        } 
  }
   
 /**
  * Returns false only when the property disallows multiple codes and at least one code row already
  * exists for it. For example, allowMultiple false with 1 existing row gives false. allowMultiple
  * true gives true without querying the codes.
  */
 private static boolean verifyIfUnique(final Connection conn,final Long lKey)throws SQLException
 {
    boolean booReturn=true;
    long VALUE=lKey.longValue();
    CenmamProperties cmprop=CenmamProperties.read(conn,VALUE);
    if (!cmprop.getAllowMultiple()) 
    {
       List list=getPrioritiesValidationCodes(conn,lKey);
       int SIZE=list.size();
          if (SIZE>0)//ya tiene alguno
               booReturn=false;
     }
   return booReturn;
 }

 /**
  * Builds the filter text "ID_PROPERTY = " followed by the Long's decimal form, then searches the
  * codes table with that filter and null as the third argument.
  */
 private static List getPrioritiesValidationCodes(final Connection connection,
        final Long lKey)throws SQLException
    {
        //calculamos el where
        final StringBuffer sbWhere = new StringBuffer(0);
        sbWhere.append("ID_PROPERTY = ");
        sbWhere.append(lKey.toString());
       //consultamos la tabla
        final List vec_Elements = CenmamPropertiesValCodes.search(connection,sbWhere.toString(),null);
        return vec_Elements;
    }//getPrioritiesValidationCodes


  /**
   * Creates a new row and stamps both dates with the current time. It records the requesting
   * user's id and this class's name as update user and program, and copies id_code and id_property
   * from the request. After the insert it copies the generated id and optimistic lock back into
   * the result entry.
   */
  private void insertPVC(ICenMamPropValCodesUpdateRequest.Global.
      CenMamPropValCodes.PropValCode pVC,ICenMamPropValCodesUpdateResult.
         Global.CenMamPropValCodes.PropValCode rPVC,
        ExecuteObject object)throws CenBusinessRuleException, InvalidRequest
 {
      CenmamPropertiesValCodes pCmbPVC = new CenmamPropertiesValCodes();
    
      Connection conn = object.getConnection();
        try 
        {
            // newId runs before insert so the row carries its key, and the id later copied into
            // the result entry comes from it.
            pCmbPVC.newId(conn);
            pCmbPVC.setCreateDateExtended(new Date(
                        new java.util.Date().getTime()));
            pCmbPVC.setUpdateDateExtended(new Date(
                        new java.util.Date().getTime()));
            pCmbPVC.setUpdateUser(String.valueOf(
                        object.getRequest().getUser().getId()));
            pCmbPVC.setUpdateProgram(this.getClass().getName());
            pCmbPVC.setIdCode(pVC.getIdCode());
            pCmbPVC.setIdProperty(pVC.getIdProperty());
            pCmbPVC.insert(conn);
            
            // Both values are read after insert, so the result reflects what insert left on the
            // object.
            rPVC.setIdPropertyCode(new Long(pCmbPVC.getIdPropertyCode()));
            rPVC.setOptimistLock(new Long(pCmbPVC.getOptimistLock()));
        } 
        catch (SQLException e){
                final String KEY=_CANT_MAKE_ACTION_IN_TABLE;
         final String MESSAGE=String_helper.format(object.getBundleValue(KEY),
            _OPERATION,_TABLE_NAME);
                 throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
        } catch(InvalidResult e){
                final String KEY=_ERROR_XML;
                final String MESSAGE=object.getBundleValue(KEY);
             throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_ERROR_XML,MESSAGE);
        }
 }

     /**
      * Returns what executeBusinessImpl stored through setBusinessObject, cast to the result
      * interface. This depends on executeBusiness having completed first.
      */
     protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        final ICenMamPropValCodesUpdateResult result = (ICenMamPropValCodesUpdateResult)object.getBusinessObject();
        return result;
    }//getResult
         

}//CenMamPropValCodesManagementService
