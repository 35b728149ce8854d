/*
 * Assigns or reassigns a work team and a mobile user to the work orders whose number matches the
 * request, and returns "OK" or "NOK". The request's team code is first checked against the code
 * rows of the table found through a descriptor lookup. Each matching order must be in the
 * requested or planned state. In assignment mode only empty fields are filled, while reassignment
 * mode overwrites them, and either mode can also move the order to a waiting state. All changes
 * use the request's connection and are committed once at the end, and getResult hands back the
 * result that executeBusinessImpl stored.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtTablaDescriptor;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManAsignarOTResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManAsignarOTRequest;
import com.cydenex.ocen.man.common.servlets.ICenManAsignarOTResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Service Process implementation class <code>CenManAsignarOT</code>
 */
public class CenManAsignarOT extends CenManStandardService {
  /**
   * Passed as the format argument of the invalid-request message, which therefore always receives
   * the number 0.
   */
  private static final int _INPUT              = 0;

  /**
   * Error code given to every business exception this service throws or converts.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;


  private static final String _INVALID_XML_FORMAT              = "InvalidXMLFormat";
  /**
   * Values of the request's action type: "A" selects assignment and "R" reassignment; any other
   * value changes neither team nor user.
   */
  private static final String _ASIGNACION              = "A";
  private static final String _REASIGNACION              = "R";
  /**
   * Returned as the result value; it stays "NOK" unless an order was processed in assignment or
   * reassignment mode.
   */
  private static final String _OK              = "OK";
  private static final String _NOK             = "NOK";

  /**
   * Resource-bundle keys; each message is looked up through object.getBundleValue and used as both
   * the message and the detail of the exception.
   */
  private static final String _ERROR_MSG_USER                  = "errorUserOT";
  private static final String _ERROR_MSG_WO_NOT_REQ                  = "errorOTRequested";
  private static final String _ERROR_MSG_WO                  = "errorOTExist";
  private static final String _ERROR_MSG_EQUIPMENT                  = "errorWEExist";


  private static final int _ERROR_CODE_USER                = 101;
  private static final int _ERROR_CODE_WO_NOT_REQ                  = 102;
  private static final int _ERROR_CODE_WO                  = 103;
  private static final int _ERROR_CODE_EQUIPMENT                  = 104;

  /**
   * Builds the text through ObjectAnalyzer rather than listing fields by hand.
   */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }


  /**
   * Framework hook; all the work is delegated to executeBusinessImpl.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }

  /**
   * Business exceptions raised inside the try block are not caught by its handlers and reach the
   * caller unchanged; only request, result, SQL and corrupted-register failures are converted. In
   * every failing case the commit at the end is skipped.
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    ICenManAsignarOTRequest request = (ICenManAsignarOTRequest)object.getRequest();
    ICenManAsignarOTResult result = null;
    String strClassName = this.getClass().getName();
    Log logger = null;
    logger = Log.getInstance();
    logger.trace("Inicio del servicio "+strClassName);


    try {
        String res = _NOK;
        boolean existCod = false;

        // Every order with this number is fetched and processed by the loop below, not only the
        // first one.
        Vector<CenmanEmOrdenTrabajo> ordTrbjo = CenmanEmOrdenTrabajo.search(object.getConnection(),"NUM_OT = "+ request.getIdOt(),null);
        // Only the first descriptor found is used; its idtab selects the code rows that define
        // which team codes are valid.
        Vector<CenbdtTablaDescriptor> tabDes = CenbdtTablaDescriptor.search(object.getConnection(),"NOMBRE_OBJETO = 'CENBDT_V_EM_EQUIPO_TBJO'", null);

        // If no descriptor or no code rows exist, the orders are neither validated nor changed,
        // and the method still stores and commits a "NOK" result.
        if(!tabDes.isEmpty()){
            CenbdtTablaDescriptor destab = tabDes.get(0);
            Vector<CenbdtTabla> tabla = CenbdtTabla.search(object.getConnection(),"IDTAB = '"+destab.getIdtab()+"'", null);
            if(!tabla.isEmpty()){
                // Stops at the first row whose code equals the request's team code.
                for(int i = 0; i < tabla.size() && !existCod; i++){
                    // The row's code is the receiver of equals, so a null team code in the request
                    // never matches here.
                    if(tabla.get(i).getCod().equals(request.getEquipTrbj())){
                        existCod = true;
                    }
                }

                // A missing or empty team code passes even though it matched nothing; only a
                // non-empty code that is absent from the table is rejected. For example, "" with
                // no match goes on, while "X9" with no match throws.
                if(!existCod && null != request.getEquipTrbj() && !request.getEquipTrbj().equals("")){
                    logger.error("No existe el equipo de trabajo " + request.getEquipTrbj());
                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_MSG_EQUIPMENT), object.getBundleValue(_ERROR_MSG_EQUIPMENT));
                }


                // Checked after the team code, so an unknown team is reported before a missing
                // order.
                if (ordTrbjo.isEmpty()){
                    logger.error("No existe la OT con número de OT: " + request.getIdOt());
                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_MSG_WO), object.getBundleValue(_ERROR_MSG_WO));
                }

                for(int i = 0; i < ordTrbjo.size(); i++){
                    CenmanEmOrdenTrabajo orden = ordTrbjo.get(i);

                    // Only orders in the requested or planned state may change. Any other state
                    // throws and skips the commit, even for orders already updated earlier in this
                    // loop.
                    if(ordTrbjo.get(i).getCodEstado().equals(CenManShared.getManOtEstadoSolic()) || ordTrbjo.get(i).getCodEstado().equals(CenManShared.getManOtEstadoPlanif())){
                        if(request.getTipoAct().equals(_ASIGNACION)){

                            // Assignment keeps an existing team: the code is written only when the
                            // order has none and the request carries a non-empty one.
                            if (null != request.getEquipTrbj() && !request.getEquipTrbj().equals("")
                                        && orden.isNullCodEquipTbjo()){
                                orden.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                                orden.setUpdateProgram(_CLASS_NAME);
                                orden.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                                orden.setCodEquipTbjo(request.getEquipTrbj());
                            }

                            if (null != request.getUsuarioMob() && !request.getUsuarioMob().equals("")){
                                // Single quotes in the login are doubled before it is embedded in
                                // the search condition.
                                Vector<GcssUser> usuario = GcssUser.search(object.getConnection(),"LOGIN_NAME = '"+ request.getUsuarioMob().replace("'", "''")+"'",null);
                                if(usuario.isEmpty()){
                                    logger.error("El usuario con login_name '"+ request.getUsuarioMob() +"' no existe");
                                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_MSG_USER), object.getBundleValue(_ERROR_MSG_USER));
                                }

                                // The first user returned by the search supplies the id.
                                long idUser = usuario.get(0).getUserId();
                                // As with the team, a mobile user already on the order is kept in
                                // assignment mode.
                                if(orden.isNullIdUsuarioIngenMobile()){
                                    orden.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                                    orden.setUpdateProgram(_CLASS_NAME);
                                    orden.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                                    orden.setIdUsuarioIngenMobile(idUser);
                                }

                            }else{
                                // An absent or empty login clears the mobile user, in assignment
                                // mode as well as in reassignment.
                                orden.setNullIdUsuarioIngenMobile();
                                orden.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                                orden.setUpdateProgram(_CLASS_NAME);
                                orden.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                            }
                            res = _OK;
                        } else if(request.getTipoAct().equals(_REASIGNACION)){
                            // Reassignment overwrites the team whenever the request carries a
                            // non-empty code, whatever the order's current value.
                            if (null != request.getEquipTrbj() && !request.getEquipTrbj().equals("")){
                                orden.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                                orden.setUpdateProgram(_CLASS_NAME);
                                orden.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                                orden.setCodEquipTbjo(request.getEquipTrbj());
                            }

                            if (null != request.getUsuarioMob() && !request.getUsuarioMob().equals("")){
                                Vector<GcssUser> usuario = GcssUser.search(object.getConnection(),"LOGIN_NAME = '"+ request.getUsuarioMob().replace("'", "''")+"'",null);
                                if(usuario.isEmpty()){
                                    logger.error("El usuario con login_name '"+ request.getUsuarioMob() +"' no existe");
                                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_MSG_USER), object.getBundleValue(_ERROR_MSG_USER));
                                }
                                long idUser = usuario.get(0).getUserId();

                                orden.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                                orden.setUpdateProgram(_CLASS_NAME);
                                orden.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                                // Unlike assignment, the user found here replaces any user already
                                // on the order.
                                orden.setIdUsuarioIngenMobile(idUser);
                            }else{
                                orden.setNullIdUsuarioIngenMobile();
                                orden.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                                orden.setUpdateProgram(_CLASS_NAME);
                                orden.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                            }
                            res = _OK;
                        }

                        // existsFlgAsignarMobile is checked first, so the flag is read only when
                        // the request contains it. When the flag is true, the order is put in the
                        // waiting state with the PDA waiting reason.
                        if(request.existsFlgAsignarMobile() && request.getFlgAsignarMobile()){
                            orden.setCodEstado(CenManShared.getManOtEstadoEspera());
                            orden.setCodMotivo(CenManShared.getMotivoEsperaPDA());
                        }



                    }else{
                        logger.error("La OT con número de OT " + request.getIdOt() +" no está en estado Solicitada");
                        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_MSG_WO_NOT_REQ), object.getBundleValue(_ERROR_MSG_WO_NOT_REQ));
                    }


                    // Written for every order that passed the state check, including when the
                    // action type was neither "A" nor "R".
                    orden.update(object.getConnection());
                }

            }
        }

        // Also reached when the descriptor or the code table was missing, in which case the result
        // carries "NOK".
        result = new CenManAsignarOTResultDOMImpl();
        result.setRetorno(res);
        object.setBusinessObject(result);
        // The only commit; it runs after all orders are written and the result is stored, so
        // getResult can read it.
        object.commit();
        logger.trace("Fin del servicio "+strClassName);
      }catch (InvalidRequest e) {
        // The invalid-format message gets _INPUT as its argument, while the invalid-result branch
        // below uses the bare message.
        String key = _INVALID_XML_FORMAT;
        String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT) );
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
      }catch (SQLException e){
        // SQL and corrupted-register failures share the database error key, formatted with this
        // class's name.
        String key = "ErrorWhileOperatingDatabase";
        String message = String_helper.format(object.getBundleValue(key), this.getClass().getName());
        throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,key,message);
      }catch (InvalidResult e) {
        String key = _INVALID_XML_FORMAT;
        String message = object.getBundleValue(key);
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
      }catch (GcgcCorruptedRegisterException e){
        String key = "ErrorWhileOperatingDatabase";
        String message = String_helper.format(object.getBundleValue(key), this.getClass().getName());
        throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,key,message);
      }


  }

  @Override
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // Returns the object stored by executeBusinessImpl; the cast relies on that method having
    // completed.
    return (ICenManAsignarOTResult)object.getBusinessObject();
  }


  /**
   * Written as the update program on every order this service changes.
   */
  private static final String _CLASS_NAME             = CenManCrearNuevaOT.class.getName();
  private static final String _VIEW_NAME             = "CENBDT_V_EM_EQUIPO_TBJO";

}
