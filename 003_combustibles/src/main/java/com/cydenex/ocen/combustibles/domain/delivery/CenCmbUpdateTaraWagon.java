/*
 * Sets a new tare for each wagon named in the request and copies that tare to the wagon's load
 * records from the wagon's date onward that are not yet tied to a train load, recomputing each
 * record's net weight. executeBusiness opens a pooled connection with autocommit off, checks the
 * mandatory fields, calls updateTaraWagon, stores an empty result and commits. Its finally block
 * rolls back and frees the connection, which changes nothing after a commit and discards partial
 * work after a failure. Every error leaves as a CenBusinessRuleException: code 1 for SQL, request
 * and result errors, and code 100 for anything else.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCargaVagones;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbVagones;
import com.cydenex.ocen.combustibles.servlets.delivery.IUptadeTaraWagonRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenCmbUpdateTaraWagon extends CenCmbStandardService{
    
    /**
     * Hands back what executeBusiness stored, which on success is an empty ResultDOMImpl.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
            //Obtener el resultado a partir del objeto ExecuteObject
            return (Result) object.getBusinessObject();
    }

    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
            Result rs = null;//Resultado de la transaccion
            Request request = null;//Objeto request con la peticion
            Pool dbPool = null;//Pool de conexiones a la BBDD
            Connection conn = null;//Conexion
            // The logger field is set here because updateTaraWagon also uses it. updateTaraWagon
            // therefore relies on executeBusiness having run first.
            this.logger = Log.getInstance();

            logger.trace("START method CenCmbUpdateTaraWagon");
            //Obtenemos la peticion a partir del objeto ExecuteObject
            request = object.getRequest();

            try {
                rs = new ResultDOMImpl();

                //Obtener una conexion a la BBDD
                dbPool = Pool.getInstance();
                conn = dbPool.getConnection("dbcencom", this.getClass().getName());
                // With autocommit off, all wagon and load updates take effect together at the
                // commit or are undone by the rollback in finally.
                conn.setAutoCommit(false);

                // If the request is not an IUptadeTaraWagonRequest, the ClassCastException falls
                // through to the generic catch and is reported with code 100.
                IUptadeTaraWagonRequest rq=(IUptadeTaraWagonRequest)request; 

                //Error si faltan campos obligatorios
                rq.validateMandatoryFields();
                
                updateTaraWagon(conn, rq);

                //Establecer el resultado en el objeto ExecuteObject
                object.setBusinessObject(rs);
                //Confirmar las modificaciones en la BBDD
                conn.commit();
                logger.trace("method CenCmbUpdateTaraWagon COMMIT");
            }
            catch (SQLException e){
              e.printStackTrace();
              throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
            }
            catch (InvalidRequest e){
              e.printStackTrace();
              throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
            }
            catch (InvalidResult e){
              e.printStackTrace();
              throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
            }
            catch (Exception e){
              // This branch also receives GcgcCorruptedRegisterException from updateTaraWagon, so
              // that exception is reported with code 100.
              e.printStackTrace();
              logger.trace(e.getMessage());
              throw new CenBusinessRuleException(100, "1", e.getMessage());
            } finally {
              try	{
                // Liberar la BBDD
                if (conn != null){
                  // The rollback runs on every path. After a commit it has no effect, but after an
                  // error it undoes any wagons and loads already updated earlier in the loop.
                  conn.rollback();
                  dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
                  conn = null;
                }
              }
              catch (SQLException sqle)	{
                logger.trace(sqle.getMessage());
                // An exception thrown from this finally block replaces any
                // CenBusinessRuleException already raised in the try.
                throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
              }
            }
        logger.trace("END method CenCmbUpdateTaraWagon");

    }
    
    /**
     * For each wagon, reads the record, writes the new tare with the client's lock value, then
     * searches that wagon's unassigned loads and updates each one. All changes go through the
     * caller's open transaction.
     */
    private void updateTaraWagon(Connection conn, IUptadeTaraWagonRequest rq) throws InvalidRequest,
        SQLException, GcgcCorruptedRegisterException{
        IUptadeTaraWagonRequest.ListWagon listWagon=rq.getListWagon();
        IUptadeTaraWagonRequest.ListWagon.Wagon wagon=null;
        StringBuffer strWhere=new StringBuffer();
        List<CencmbCargaVagones> listCargaVagones=new ArrayList<CencmbCargaVagones>();
        CencmbVagones cmbVagones=null;
        for(int i=0;i<listWagon.getWagonCount();i++){
            wagon=listWagon.getWagon(i);
            // A wagon entry without an id is skipped without any error.
            if(wagon.getNVagones()!=null){
                //leemos el vagón
                cmbVagones=CencmbVagones.read(conn, wagon.getNVagones());
                //modificamos la tara
                cmbVagones.setTara(wagon.getTara());
                // The optimistic-lock value from the request is carried into the update, so the
                // lock check is made against the version the client read.
                cmbVagones.setOptimistLock(wagon.getOptimistLock());
                cmbVagones.setNUsuario(rq.getUser().getId());
                cmbVagones.setFecHorActExtended(new Date(System.currentTimeMillis()));
                cmbVagones.update(conn);
                logger.trace("updateTaraWagon - Actualizada la tara del vagón "+cmbVagones.getMatricula()+" a "+wagon.getTara()+" Kgs.");
                //buscamos las jornadas que la modificación de la tara afecta
                    //jornadas del vagón desde su fecha que aún no están asociadas a una carga de trenes
                    strWhere=new StringBuffer();
                    // Dates are compared as zero-padded year-month-day text, which sorts in the
                    // same order as the dates themselves. The filter therefore keeps this wagon's
                    // loads on or after its date where N_CARGA_TRENES is null, that is, loads not
                    // yet assigned to a train load.
                    strWhere.append("TO_CHAR(FECHA_HORA_SEMI_TS, 'YYYY-MM-DD') >= '")
                            .append(CenCmbDate.getDateString(cmbVagones.getFecha(), "yyyy-MM-dd")).append("'")
                            .append(" AND N_VAGONES = ").append(cmbVagones.getNVagones())
                            .append(" AND N_CARGA_TRENES IS NULL");

                    listCargaVagones=CencmbCargaVagones.search(conn, strWhere.toString(), "");
                    if(!listCargaVagones.isEmpty()){
                        for(CencmbCargaVagones cmbCargaVagones:listCargaVagones){
                            cmbCargaVagones.setTara(wagon.getTara());
                            // The tare was set on the line above, so getTara already returns the
                            // new value. For example, a weighing of 80000 with a new tare of 22000
                            // gives a net of 58000 kg.
                            cmbCargaVagones.setNeto(cmbCargaVagones.getPesada()-cmbCargaVagones.getTara());
                            cmbCargaVagones.setNUsuario(rq.getUser().getId());
                            cmbCargaVagones.setFecHorActExtended(new Date(System.currentTimeMillis()));
                            cmbCargaVagones.update(conn);
                            logger.trace("updateTaraWagon - Vagón: "+cmbVagones.getMatricula()+" - Tara: "
                                    +wagon.getTara()+" Kgs. - Neto: "+cmbCargaVagones.getNeto()
                                    +"Kgs. - Jornada: "+CenCmbDate.getDateString(cmbCargaVagones.getFechaHoraSemiTs(), "dd-MM-yyyy")
                                    +".");
                        }
                    }
            
            }
        }
    }

    /**
     * Instance state shared by both methods. It stays null until executeBusiness assigns it.
     */
    private Log logger=null;


}
