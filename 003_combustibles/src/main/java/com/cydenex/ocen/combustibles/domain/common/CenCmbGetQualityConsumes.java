package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.common.IQualityConsumesRequest;
import com.cydenex.ocen.combustibles.servlets.common.IQualityConsumesResult;
import com.cydenex.ocen.combustibles.servlets.common.QualityConsumesResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class obtains the quality of an ElementAlmac or the quality consumes of a central.
 */
public class CenCmbGetQualityConsumes extends CenCmbStandardService {

  /** Returns the result of the business logic.
   *
   *  @param object ExecuteObject that stores information about the request.
   *
   *  @return the Result stored as business object
   *
   *  @exception CenBusinessRuleException
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    
    return (Result)object.getBusinessObject();
    
  }

  /************************************************************************************************
  /** Implements the business logic: obtain the quality parameters of a storage element or a supply unit.
   *
   *  @param object ExecuteObject that have information about the request.
   *
   *
   *  @exception CenBusinessRuleException when there are invalid arguments or occurs any error.
   ************************************************************************************************/
  
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

      Request request = null;
      Connection connection = null;
      
      logger.trace("START method CenCmbGetQualityConsumes");

      request = object.getRequest();
      try {
        language = request.getLanguage();
        country = request.getCountry();
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
                                               new Locale(language.getLanguageCode(), country.getCountryCode()));

        //Obtenemos la conexion
        dbPool = Pool.getInstance();
        connection = dbPool.getConnection("dbcencom", getClass().getName());
        connection.setAutoCommit(false);
        IQualityConsumesRequest rq = (IQualityConsumesRequest)request;
        rq.validateMandatoryFields();
        QualityConsumesResultDOMImpl rs = new QualityConsumesResultDOMImpl();
        // Cargamos la cabecera
        CenRqHeaderData objHeaderData = new CenRqHeaderData();
        objHeaderData.setConn(connection);
        objHeaderData.setCountry(request.getCountry());
        objHeaderData.setErrBundle(errorBundle);
        objHeaderData.setLanguage(request.getLanguage());
        objHeaderData.setLog(logger);
        objHeaderData.setProfile(request.getProfile());
        objHeaderData.setUser(request.getUser());
        objHeaderData.setSessionId(request.getSessionId());
        
        List lstQuality = null;
        if(rq.getQualityType().equals("CEA")){
          lstQuality = getQualityElementAlmac (connection,rq.getCodGrupo(),rq.getCodEmpresa(),rq.getCodElemAlmac(),objHeaderData);
          rs = generateResult(rs,lstQuality);
        }
        if(rq.getQualityType().equals("CSU")){
          rs = getQualitySupplyUnit (connection, rs,rq.getNUnidadSumin(),rq.getCodElemAlmac());
        }

        object.setBusinessObject(rs);

      } catch (SQLException e) {
        logger.trace(e.getMessage());
        throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage()); 
      } catch (InvalidRequest e) {
        logger.trace(e.getMessage());
        throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage()); 
      } catch (InvalidResult e) {
        logger.trace(e.getMessage());
        throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage()); 
      } catch (Exception e) {
        e.printStackTrace();
        logger.trace(e.getMessage());
        throw new CenBusinessRuleException(100, "1", e.getMessage()); 
      } finally {
        try {
          // release connection
          if (null != connection) {
            connection.rollback();
            dbPool.freeConnection("dbcencom", getClass().getName(), connection);
            connection = null;
          }
        } catch (SQLException sqle) {
          logger.trace(sqle.getMessage());
          throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());   
        }
      }

      logger.trace("END method CenCmbGetQualityConsumes");

  }
  
  /******************************************************************************************************************
  /** Returns the quality list of the stock of a storage element on the last day of the last rated month.
    *
    *
    * @param conn Connection
    * @param lonCodGrupo long group code.
    * @param lonCodEmpresa long company code.
    * @param lonCodElemAlmac long reservoir code
    * @param request CenRqHeaderData request header data
    * 
    * @return List, or null when there is no data
    *
    * @exception Exception when there are any error.
    *******************************************************************************************************************/

    public static List getQualityElementAlmac(Connection conn, long lonCodGrupo, long lonCodEmpresa, long lonCodElemAlmac, CenRqHeaderData request)throws Exception{
        //Declaración de variables
        StringBuffer sbWhere = new StringBuffer(1000);
        List lstExist = null;
        CencmbExistencias objExistencias = null;
        List lstQualityExist = null;
        logger.trace("START method CenCmbGetQualityConsumes.getQualityElementAlmac");
        /*Obtenemos el último mes abierto*/
        Date datCountableDate = null;
        datCountableDate = CenCmbOpenMonth.getMaxRateDate(conn,lonCodGrupo, 4, request.getUser().getId(),
                    request.getUser().getName(),request.getProfile().getId(), request.getLanguage().getLanguageCode(),
                    request.getCountry().getCountryCode(), lonCodEmpresa, errorBundle);
            if(datCountableDate!=null){
                // get all records for element storage and last day from month
                sbWhere.append("COD_ELEM_ALMAC =").append(lonCodElemAlmac).append(" AND FEC_REGISTRO = LAST_DAY(TO_DATE('")
                           .append(CenCmbDate.getDateString(datCountableDate)).append("', 'YYYY/MM/DD'))");
                lstExist = CencmbExistencias.search(conn, sbWhere.toString(), "");
                // get result for parameters 
                if (lstExist != null && !lstExist.isEmpty()) {
                    objExistencias = (CencmbExistencias) lstExist.get(0);
                    sbWhere = null;
                    sbWhere = new StringBuffer(1000);
                    sbWhere.append("N_EXISTENCIAS = ").append(objExistencias.getNExistencias());
                    lstQualityExist  = CencmbCalidadExistencias.search(conn,sbWhere.toString(),"");
                    
                }

            }
        logger.trace("END method CenCmbGetQualityConsumes.getQualityElementAlmac");
        
        return lstQualityExist;
    }
    
    /******************************************************************************************************************
    /** Fills the result with the maximum quality values of the fuel contract of a supply unit.
    *
    * @param conn this is the Database connection
    * @param rs result to fill
    * @param lonNUnidadSumin counting unit reservoir
    * @param codElemAlmc reservoir
    *
    * @return the filled result
    * @exception Exception when there are any error.
    *******************************************************************************************************************/

    public static QualityConsumesResultDOMImpl getQualitySupplyUnit(Connection conn, QualityConsumesResultDOMImpl rs  ,  long lonNUnidadSumin, long codElemAlmc)throws Exception{
        List lstQuality = null;
        logger.trace("START method CenCmbGetQualityConsumes.getQualitySupplyUnit");
        CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, lonNUnidadSumin);
        long nContratosComb = 0;

        nContratosComb = CenCmbSupplyUnitUtil.getNContratosComb(conn, lonNUnidadSumin, codElemAlmc, cmbUnidadSumin.getCodEmpresa());
        if (nContratosComb == 0)
            nContratosComb = cmbUnidadSumin.getNContratosComb();

	lstQuality = CencmbContCalidad.search(conn, "N_CONTRATOS_COMB = "+ nContratosComb,null);

        /*Build parameter list*/
        IQualityConsumesResult.ParameterList parameterList = new IQualityConsumesResult.ParameterList();
        for(int i = 0; i < lstQuality.size(); i++){
           CencmbContCalidad cmbContCalidad = (CencmbContCalidad)lstQuality.get(i);
           IQualityConsumesResult.ParameterList.Parameter parameter = new IQualityConsumesResult.ParameterList.Parameter();
           parameter.setCodParametro(new Long(cmbContCalidad.getCodParametro()));
           if (!cmbContCalidad.isNullValMax()) {
              parameter.setValor(new Double(cmbContCalidad.getValMax()));
              parameterList.addParameter(parameter);
           }
        }
        rs.setParameterList(parameterList);
        logger.trace("END method CenCmbGetQualityConsumes.getQualitySupplyUnit");
        
        return rs;   
    }
    
  /******************************************************************************************************************
  /** generates a result with the list of quality consummes.
    *
    *
    * @param rs result to fill
    * @param lstQuality list, may be null
    *
    *
    * @return response result
    *
    * @exception Exception when there are any error.
    *******************************************************************************************************************/

      private QualityConsumesResultDOMImpl generateResult(QualityConsumesResultDOMImpl rs,List lstQuality)throws Exception{
          
          IQualityConsumesResult.ParameterList parameterList = new IQualityConsumesResult.ParameterList();
          for(int i = 0; lstQuality != null && i < lstQuality.size(); i++){
             CencmbCalidadExistencias cmbCalidadExistencias = (CencmbCalidadExistencias)lstQuality.get(i);
             IQualityConsumesResult.ParameterList.Parameter parameter = new IQualityConsumesResult.ParameterList.Parameter();
             parameter.setCodParametro(new Long(cmbCalidadExistencias.getCodParametro()));
             parameter.setValor(new Double(cmbCalidadExistencias.getResultado()));
             parameterList.addParameter(parameter);
          }
          rs.setParameterList(parameterList);
          
          return rs;
      }
  

   /** Error messages bundle. */
   private static ResourceBundle errorBundle = null;
   /* Database pool */
   private static Pool dbPool = null;
   /** logging component. */
   private static final Log logger = Log.getInstance();
   /**invoking language */
   private static Language language;
   /**invoking country*/
   private static Country country;

}
