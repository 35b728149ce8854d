package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlCaractVal;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlCaracteristica;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlCaractResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlCaractInsertRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlCaractResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;

public class CenManMlCaractInsertService extends CenManStandardService {

   private static final int _INPUT = 0;

   private static final int _ERROR_BUSSINES_CODE = -100;

   private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

   private static final String _SAVING_ERROR = "ErrorSavingInDB";

   private static final String _CHARACTERISTIC = "Characteristic";
   
   private static final String _CHARACT_DES_DUP = "CharactDesExist";
   
   private static final String _CHARACT_VAL_DES_DUP = "CharactValDesExist";

   /**
    * Retorna un <code>String</code> con la informacion del objeto CenManMlCaractInsertService.
    * @return un <code>String</code> con la informacion del objeto CenManMlCaractInsertService.
    */
   
   public String toString() {
      return ObjectAnalyzer.toString(this, false, true);
   }

   /**
    * Realiza la logica de negocio propia del caso de uso del servicio.
    * @param _euObject
    *            Objeto <code>ExecuteObject</code> con los datos inicializados en la clase <code>CenManService</code>.
    * @throws CenBusinessRuleException
    *             Excepcion producida por regla de negocio.
    */
   
   protected void executeBusiness(ExecuteObject _euObject) throws CenBusinessRuleException {
      executeBusinessImpl(_euObject);
   }

   /**
    * Implementa el caso de uso para el servicio.
    * @param _euObject
    *            Objeto <code>ExecuteObject</code> con los datos inicializados en la clase <code>CenManService</code>.
    * @throws CenBusinessRuleException
    *             Excepcion producida por regla de negocio.
    */
   
    private void executeBusinessImpl(ExecuteObject _euObject) throws CenBusinessRuleException {
        
        ICenManMlCaractInsertRequest _request = (ICenManMlCaractInsertRequest) _euObject
                .getRequest();
        ICenManMlCaractInsertRequest.Caract _reqCaract = null;  
        ICenManMlCaractInsertRequest.Caract.CaractVals _reqCaractVals = null;
       
        try {
            // setup the result to return.
            ICenManMlCaractResult _result = new CenManMlCaractResultDOMImpl();
            ICenManMlCaractResult.Caract _resCaract = null;
            ICenManMlCaractResult.Caract.CaractVals _resCaractVals = null;
            CenmanMlCaracteristica _pCenmanMlCaracteristica = null;
            
            
            // Insertar datos Caracteristica
            _reqCaract = _request.getCaract();
            _reqCaractVals = _reqCaract.getCaractVals();
            _pCenmanMlCaracteristica = insertNewCaract(_reqCaract,_euObject);
            
            //CenmanMlCaracteristica
            _resCaract = new ICenManMlCaractResult.Caract(); 
            _resCaract.setIdMlCaract(new Long( _pCenmanMlCaracteristica.getIdMlCaract()));
            _resCaract.setDesCaract(_pCenmanMlCaracteristica.getDesCaract());
            _resCaract.setOptimistLock(new Long(_pCenmanMlCaracteristica.getOptimistLock()));
            
            
            //CenmanMlCaractVal
            _resCaractVals = new ICenManMlCaractResult.Caract.CaractVals();
            processValuesCaract(_euObject,_reqCaractVals,_resCaractVals, _pCenmanMlCaracteristica.getIdMlCaract());  
            _resCaract.setCaractVals(_resCaractVals);
            _result.setCaract(_resCaract);
            _euObject.setBusinessObject(_result);
            
            _euObject.commit();
            
        } catch (CenBusinessRuleException dbException) {        
            throw dbException;
            
        } catch (InvalidRequest e) {           
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT);
            _euObject.rollback();            
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey,
                    strMessage);
            
        } catch (InvalidResult e) {            
            String strKey =_INVALID_XML_FORMAT;
            String strMessage = _euObject.getBundleValue(strKey);
            _euObject.rollback();
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey,
                    strMessage);
        
        } 
    }

    /**
     * Escapa las comillas simples de un valor para usarlo dentro de un literal SQL.
     * @param _strValue valor a escapar, puede ser null.
     * @return el valor escapado, o null si el valor es null.
     */
    private static String escapeSqlLiteral(String _strValue) {
        return _strValue == null ? null : _strValue.replace("'", "''");
    }

    /**
     * Valida que la descripcion de la caracteristica no exista en base de datos. Eleva una excepcion de tipo
     * <code>CenBusinessRuleException</code> si existe algun registro.
     * @param _pCenmanMlCaracteristica
     *            objeto que hace referencia a registro CenmanMlCaracteristica.
     * @param _euObject
     *            Objeto <code>ExecuteObject</code> con los datos inicializados en la clase <code>CenManService</code>.
     * @exception CenBusinessRuleException
     *                error de regla de negocio producido durante la operacion.
     */
    private static void checkDesCaract(
            CenmanMlCaracteristica _pCenmanMlCaracteristica, ExecuteObject _euObject)
            throws CenBusinessRuleException {
        long _lonConflict = 0;
        String _strCondition = null;
        try {
            _strCondition = "UPPER(des_caract)=UPPER('"+escapeSqlLiteral(_pCenmanMlCaracteristica.getDesCaract())+"')";
         
            _lonConflict = CenmanMlCaracteristica.countByCriteria(_euObject.getConnection(),
                    _strCondition);
            if (_lonConflict > 0) {
                String strKey = _CHARACT_DES_DUP;
                String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT);                
                CenBusinessRuleException exception = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                        strKey, strMessage);
                throw exception;
            }
        } catch (SQLException sqle) {            
            String strKey = _SAVING_ERROR;
            Object[] strFilters = { _CHARACTERISTIC };
            String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT,
                    strFilters);
            
            Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE, strKey,
                    strMessage);
        }
    }
    
    /**
     * Valida que la descripcion del valor no exista en base de datos para la caracteristica dada. Eleva una
     * excepcion de tipo <code>CenBusinessRuleException</code> si existe algun registro.
     * @param _lonIdMlCaract
     *            identificador de la caracteristica padre.
     * @param _strDesCaractVal
     *            descripcion del valor de caracteristica.
     * @param _euObject
     *            Objeto <code>ExecuteObject</code> con los datos inicializados en la clase <code>CenManService</code>.
     * @exception CenBusinessRuleException
     *                error de regla de negocio producido durante la operacion.
     */
    private static void checkDesCaractVal(
            long _lonIdMlCaract, String _strDesCaractVal, ExecuteObject _euObject)
            throws CenBusinessRuleException {
        long _lonConflict = 0;
        String _strCondition = null;
        try {
            _strCondition = "UPPER(des_valor)=UPPER('"+escapeSqlLiteral(_strDesCaractVal)+"') AND id_ml_caract="+_lonIdMlCaract ;
         
            _lonConflict = CenmanMlCaractVal.countByCriteria(_euObject.getConnection(),
                    _strCondition);
            if (_lonConflict > 0) {
                String strKey = _CHARACT_VAL_DES_DUP;
                String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT);                
                CenBusinessRuleException exception = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                        strKey, strMessage);
                throw exception;
            }
        } catch (SQLException sqle) {            
            String strKey = _SAVING_ERROR;
            Object[] strFilters = { _CHARACTERISTIC };
            String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT,
                    strFilters);
            
            Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE, strKey,
                    strMessage);
        }
    }

    /**
     * Procesa informacion del valores Caracteristica definida en  el objeto request.
     * @param _euObject Objeto <code>ExecuteObject</code> que contiene la informacion.
     * @param _reqCaractVals datos del tag Caracteristica.
     * @param _resCaractVals objeto para construir la respuesta Caracteristica.
     * @param idCaract identificador de la caracteristica insertada.
     * @exception CenBusinessRuleException
     *                in case of an error or exception
     */
    private void processValuesCaract(ExecuteObject _euObject, 
            ICenManMlCaractInsertRequest.Caract.CaractVals _reqCaractVals,
           ICenManMlCaractResult.Caract.CaractVals _resCaractVals,   long idCaract)
            throws CenBusinessRuleException, InvalidRequest, InvalidResult {
        ICenManMlCaractInsertRequest.Caract.CaractVals.CaractVal _reqCaractVal = null;
        ICenManMlCaractResult.Caract.CaractVals.CaractVal _resCaractVal = null;
        CenmanMlCaractVal _pCenmanMlCaractVal = null;
        for (int i = 0, nCaractVals = _reqCaractVals.getCaractValCount(); i < nCaractVals; i++) {
            
            _reqCaractVal = _reqCaractVals.getCaractVal(i);
            _pCenmanMlCaractVal= insertNewCaractVal(_reqCaractVal,idCaract, _euObject);
            _resCaractVal = new ICenManMlCaractResult.Caract.CaractVals.CaractVal();
            _resCaractVal.setIdMlCaractVal(new Long(_pCenmanMlCaractVal.getIdMlCaractVal()));
            if(_pCenmanMlCaractVal.getDesValor()!=null){
                _resCaractVal.setDesValor(_pCenmanMlCaractVal.getDesValor());            
            }
            _resCaractVals.addCaractVal(_resCaractVal);

        }
    }

    /**
     * Persiste los datos de de caracteristica dados.
     * @param _reqCaract datos del tag caracteristica.
     * @param _euObject Objeto <code>ExecuteObject</code>
     * con la informacion.
     * @return pCenmanMlCaracteristica objeto registro CenmanMlCaracteristica.
     * @exception CenBusinessRuleException
     *                in case of an error or exception
     */
    private CenmanMlCaracteristica insertNewCaract(ICenManMlCaractInsertRequest.Caract _reqCaract,
            ExecuteObject _euObject) throws CenBusinessRuleException {        
        String _strUserId = null;
        String strClassName = null;
        CenmanMlCaracteristica _pCenmanMlCaracteristica = null;
        _pCenmanMlCaracteristica = retrieveDataCaract(_reqCaract, _euObject);
        checkDesCaract(_pCenmanMlCaracteristica,_euObject);       
        try {
            _strUserId = String.valueOf(_euObject.getRequest().getUser().getId());
            strClassName = this.getClass().getName();
        } catch (InvalidRequest e) {
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey,
                    strMessage);
        }
        _pCenmanMlCaracteristica.setCreateDate(new Date((new java.util.Date()).getTime()));
        _pCenmanMlCaracteristica.setUpdateDate(new Date((new java.util.Date()).getTime()));
        _pCenmanMlCaracteristica.setUpdateUser(_strUserId);
        _pCenmanMlCaracteristica.setUpdateProgram(strClassName);
        
        try {
            _pCenmanMlCaracteristica.newId(_euObject.getConnection());
            _pCenmanMlCaracteristica.insert(_euObject.getConnection());           
        } catch (SQLException e) {
            String strKey = _SAVING_ERROR;
            Object[] _strFilters = { _CHARACTERISTIC };
            String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT,
                    _strFilters);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey,
                    strMessage);
        }
        return _pCenmanMlCaracteristica;
    }

    /**
     * Obtiene los datos desde la peticion para insertar la Caracteristica.
     * @param _reqCaract
     *            Representa la peticion Caracteristica.
     * @param _euObject Objeto <code>ExecuteObject</code> que contiene la informacion.
     * @return _pCenmanMlCaracteristica
     *            objeto que hace referencia a registro CenmanMlCaracteristica.
     * @exception CenBusinessRuleException
     *                in case of an error or exception
     */
    private static CenmanMlCaracteristica retrieveDataCaract(
            ICenManMlCaractInsertRequest.Caract _reqCaract, ExecuteObject _euObject)
            throws CenBusinessRuleException {
       
        CenmanMlCaracteristica _pCenmanMlCaracteristica = null;
        _pCenmanMlCaracteristica = new CenmanMlCaracteristica();
        String _strDesCaract = null; 
               
        try {             
            _strDesCaract = _reqCaract.getDesCaract();
            _pCenmanMlCaracteristica.setDesCaract(_strDesCaract);
        } catch (InvalidRequest e) {
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey,
                    strMessage);
            
        }
       
        return _pCenmanMlCaracteristica;
    }

    /**
     * Persiste los datos de de Valor de caracteristica dados.
     * @param _reqCaractVal datos del tag Valor Caracteristica.
     * @param lonidCaract long identificador del tag caracteristica padre 
     * @param _euObject Objeto <code>ExecuteObject</code>
     * con la informacion.
     * @return _pCenmanMlCaractVal objeto registro CenmanMlCaractVal.
     * @exception CenBusinessRuleException
     *                in case of an error or exception
     */
    private CenmanMlCaractVal insertNewCaractVal(ICenManMlCaractInsertRequest.Caract.CaractVals.CaractVal _reqCaractVal,long lonidCaract,
            ExecuteObject _euObject) throws CenBusinessRuleException {        
        String _strUserId = null;
        String strClassName = null;
        CenmanMlCaractVal _pCenmanMlCaractVal = null;
        _pCenmanMlCaractVal= retrieveDataCaractVal(_reqCaractVal ,_euObject);        
        checkDesCaractVal(lonidCaract,_pCenmanMlCaractVal.getDesValor(),_euObject);        
        try {
            _strUserId = String.valueOf(_euObject.getRequest().getUser().getId());
            strClassName = this.getClass().getName();
        } catch (InvalidRequest e) {
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey,
                    strMessage);
        }
        _pCenmanMlCaractVal.setCreateDate(new Date((new java.util.Date()).getTime()));
        _pCenmanMlCaractVal.setUpdateDate(new Date((new java.util.Date()).getTime()));
        _pCenmanMlCaractVal.setUpdateUser(_strUserId);
        _pCenmanMlCaractVal.setUpdateProgram(strClassName);
        
        try {
           _pCenmanMlCaractVal.newId(_euObject.getConnection());
           _pCenmanMlCaractVal.setIdMlCaract(lonidCaract);
           _pCenmanMlCaractVal.insert(_euObject.getConnection());           
        } catch (SQLException e) {
            String strKey = _SAVING_ERROR;
            Object[] _strFilters = { _CHARACTERISTIC };
            String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT,
                    _strFilters);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey,
                    strMessage);
        }
        return _pCenmanMlCaractVal;
    }

    /**
     * Obtiene los datos desde la peticion para insertar el Valor de Caracteristica.
     * @param _reqCaractVal
     *            Representa la peticion ValorCaracteristica.
     * @param _euObject Objeto <code>ExecuteObject</code> que contiene la informacion.
     * @return _pCenmanMlCaractVal
     *            objeto que hace referencia a registro CenmanMlCaractVal.
     * @exception CenBusinessRuleException
     *                in case of an error or exception
     */
    private static CenmanMlCaractVal retrieveDataCaractVal(ICenManMlCaractInsertRequest.Caract.CaractVals.CaractVal _reqCaractVal,
            ExecuteObject _euObject) throws CenBusinessRuleException {
       
        CenmanMlCaractVal _pCenmanMlCaractVal = null;
        _pCenmanMlCaractVal  = new CenmanMlCaractVal();
        String _strDesValor = null;
                  
        try {
            _strDesValor = _reqCaractVal.getDesValor();
            if(_strDesValor==null){
                _pCenmanMlCaractVal.setNullDesValor();    
            }else{
                _pCenmanMlCaractVal.setDesValor(_strDesValor);    
            }                        
        } catch (InvalidRequest e) {
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format(_euObject.getBundleValue(strKey), _INPUT);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey,
                    strMessage);            
        }        
        return _pCenmanMlCaractVal;
    }

    
    /**
     * Construye el objeto resultante.
     * @param _euObject Objeto <code>ExecuteObject</code> producido en la operacion.
     * @return objeto <code>ICenManMlCaractResult</code> que implementa el resultado de la operacion.
     * @exception CenBusinessRuleException
     *                Error de regla de negocio producido durante la operacion.
     */
    protected Result getResult(ExecuteObject _euObject) throws CenBusinessRuleException {       
        return (ICenManMlCaractResult) _euObject.getBusinessObject();
    }    
    
}
