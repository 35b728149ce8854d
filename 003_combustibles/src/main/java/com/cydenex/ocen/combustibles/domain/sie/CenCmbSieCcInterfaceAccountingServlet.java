package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOfficeControlConstants;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcInterfaceAccountingRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcInterfaceAccountingRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class is in charge of accounting ratios on SIE system.<br>
 * 
 * The request should contain the Ratios number and the accounting date used
 * to perform the accounting of the Ratio.<br>
 */
public  class CenCmbSieCcInterfaceAccountingServlet implements Service
{
    
    /**
     * The execute method needs to be implemented as this class extends the
     * super class servlet.
     * <p>
     * 
     * This class is in charge of performing the accounting operations, using a
     * list of parameters in the request.
     * 
     * @param request
     *        The parameters needed to perform the accounting, if it is not
     *        present or it is incorrect it will throw an InvalidRequest
     *        exception.
     * 
     * @return Result It is not important the result because we do not need to
     *         return anything, it will be always empty. If we need to get some
     *         information out when performing this option we should include
     *         information in the result.
     * 
     * @throws InvalidRequest
     *         The request does not have the required parameters.
     */
    public  Result execute( Request request ) 
    	throws InvalidRequest, InvalidResult, BusinessRuleException, Exception
    {
        // The result is never filled in, so callers always receive an empty result.
        Result rs =  new ResultDOMImpl();
        
        _log.trace("BEGIN CenCmbSieCcInterfaceAccountingServlet");
        
        Pool dbPool = null;
        Connection conn = null;
        
        ICenCmbSieCcInterfaceAccountingRequest rq = null;
        // The cast happens before the try block, so a request of any other class fails with
        // ClassCastException before a connection is taken and without passing through the catch
        // blocks.
        rq = ( CenCmbSieCcInterfaceAccountingRequestDOMImpl ) request;
        
        try
        {
            // The error bundle is set first from the request locale, so the catch blocks never
            // use a missing or earlier request's bundle.
            this._errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                ( rq.getLanguage() != null && rq.getCountry() != null )
                    ? new Locale(rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode())
                    : Locale.getDefault());
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection( "dbcencom" , getClass().getName() );
            // With auto-commit off, every write of the accounting run belongs to one transaction.
            // The commit below keeps all of them, or the rollback in finally discards all of them.
            conn.setAutoCommit(false);
            // Validation runs after the connection is taken, so a missing or malformed field still
            // goes through finally and the connection is returned to the pool.
            rq.validateMandatoryFields();

            // This must run before the objects below are built, because it sets the user, locale,
            // header and error bundle fields their constructors read. It also sets the bundle the
            // catch blocks use to localise errors.
            loadAttributes(rq,conn);
            
            // This header is built field by field and passed only to the backdown object. The
            // accounting object receives _header from loadAttributes instead.
            CenRqHeaderData rqHeader = new CenRqHeaderData();
            rqHeader.setCountry( rq.getCountry() );
            rqHeader.setLanguage(rq.getLanguage() );
            rqHeader.setProfile(rq.getProfile());
            rqHeader.setUser(rq.getUser());
            rqHeader.setConn(conn);    

            /**
            * This boolean value will achive the information to calculate 
            * accounting operation.
            */
            boolean boo_sendToSIERatio = true;
 
            new CenCmbSieCcInterfaceBackdown( 
                                        conn, 
                                        this._log,
                                        this._profileId,
                                        this._userName,
                                        this._userId, //User ID
                                        this._country,
                                        this._language,
                                        rqHeader,
                                        this._errorBundle);

            CenCmbSieCcInterfaceAccounting accounting = null;
            accounting = 
                new CenCmbSieCcInterfaceAccounting(conn, _log,_profileId,
                                                   _userName,_userId,
                                                   _country,_language,_header,
                                                   this._errorBundle);

            if (boo_sendToSIERatio)
            {
                java.sql.Date fechaContable = null;
                // The epoch milliseconds are copied as they are. java.sql.Date does not strip the
                // time of day, so any time part in the request date is carried along. A null date
                // throws NullPointerException here.
                fechaContable = new java.sql.Date(rq.getFechaContable().getTime());

               // longValue() throws NullPointerException if the request carries no ratio number.
               accounting.doAccounting( rq.getNRatiosConsumo().longValue(), 
                                       fechaContable, null, false );
            }

            _log.trace("Accounting operation done...");
            // The commit is reached only when every step above succeeded. The rollback in finally
            // still runs afterwards but has nothing left to undo.
            conn.commit();
        }
        catch ( MissingMandatoryFieldException mmfe  )
        {
            this._log.error( mmfe.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(mmfe,this._errorBundle);
        }
        catch ( InvalidValueFormatException  ivfe  )
        {
            this._log.error( ivfe .getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(ivfe,this._errorBundle);
        }
        catch ( InvalidRequest  irq  )
        {
            this._log.error( irq.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(irq,this._errorBundle);
        }
        catch ( InvalidResult  irs  )
        {
            this._log.error( irs.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(irs,this._errorBundle);
        }
        catch ( java.sql.SQLException sqle  )
        {
            this._log.error( sqle.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(sqle,this._errorBundle);
        }
        catch ( GcgcCorruptedRegisterException cre  )
        {
            this._log.error( cre.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(cre,this._errorBundle);
        }
        catch ( GcqsQuerySystemException  qse  )
        {
            this._log.error( qse.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(qse,this._errorBundle);
        }
        finally
        {
            // conn is null only when the pool supplied no connection, so there is nothing to roll
            // back or free. When conn is set, dbPool is set too.
            if ( conn != null )
            {
                // Rolling back on every path discards partial writes before the connection goes
                // back to the pool, so the next borrower does not inherit an open transaction.
                // Rollback errors are only logged, so freeConnection always runs.
                rollback(conn);
                // The pool name and owner must match the getConnection call for the pool to
                // release this connection.
                dbPool.freeConnection( "dbcencom" , getClass().getName() , conn );
                conn = null;
            }
        }
        
        _log.trace("END CenCmbSieCcInterfaceAccountingServlet");
        return rs;
    } // End of execute()


    /**
     * Make backdown ratio of provisionals by firm ratio
     * 
     * @param _conn
     *          Database connection
     *          
     * @param _lon_nRatiosConsumo
     *          n_ratios_consumo of firm ratio
     *          
     * @param _cmbSieCcInterfaceBackdown
     *          Object of CenCmbSieCcInterfaceBackdown class
     *          
     * @exception InvalidRequest
     * @exception InvalidResult 
     * @exception BusinessRuleException
     * @exception GcgcCorruptedRegisterException
     * @exception GcqsQuerySystemException
     * @exception java.sql.SQLException
     * @exception MissingMandatoryFieldException
     * @exception InvalidValueFormatException 
     * @exception Exception
     */
    private void doBackdownRatioProvisonal( 
                                            Connection _conn,
                                            long _lon_nRatiosConsumo,
                                            CenCmbSieCcInterfaceBackdown 
                                            _cmbSieCcInterfaceBackdown)
        throws java.sql.SQLException,
               MissingMandatoryFieldException,
               InvalidValueFormatException,
               InvalidRequest,
               InvalidResult,
               GcgcCorruptedRegisterException,
               BusinessRuleException,
               GcqsQuerySystemException,
               Exception
    {
          CencmbRatiosConsumo cmbRatiosConsumo = null;
          String str_where = "";

          // Look for the ratio on CENCMB_RATIOS_CONSUMO table.
          cmbRatiosConsumo = CencmbRatiosConsumo.read(_conn, 
                                                      _lon_nRatiosConsumo);

            // Only firm ratios ("FIR") need their provisional handled. Any other type leaves the
            // method without changes. A null type code throws NullPointerException.
            if (cmbRatiosConsumo.getCodTipoRatio().equals("FIR"))
            {
              // Is necessary back down the provisional corresponding to
              // the firm ratio which we are annulling and had been marked as already firm:
              // accounted and sent to SIE system
              // 1º.- If the provisional corresponding to the firm
              // has been accounted and send to SIE
              // 2º.- If they have not accounted yet write down off 
              // accounting or back down (doesn't matter anything) 
                          
              str_where = "COD_TIPO_RATIO = 'PRO' " +
                          "AND COD_CENTRAL = " +
                          cmbRatiosConsumo.getCodCentral() +
                          " AND FEC_RATIO = " +
                          "TO_DATE('" +
                          cmbRatiosConsumo.getFecRatio() +
                          "','YYYY-MM-DD')";

              Vector vRatios = CencmbRatiosConsumo.search( _conn, 
                                                           str_where, 
                                                           "" );

              // With several matching provisionals, only the first one returned is handled. With
              // none, nothing is done.
              if (vRatios.size() > 0)
              {
                // Get PROVISIONAL ratio which should have been annulled before FIRM and
                // has to be back down
                CencmbRatiosConsumo cmb = 
                            (CencmbRatiosConsumo)vRatios.get(0);
                Long Lon_nRatiosConsumo = new Long(cmb.getNRatiosConsumo());

                // If provisional ratio had been accounted and send to SIE, it had been 
                // already firm the provisional ratio and it has to be back down.
                // Otherwise it will be marked the ANU FIRME ENV fact in
                // CencmbRatiosSieCcApuntes table (SEC_HECHO_RETORNO = 'ANU FIRME ENV')
     
                if (cmb.getEnviadoSie() == 1L)
                {
                  // Look for provisional ratio into CencmbRatiosSieCcApuntes table,
                  // back down of this provisional ratio hasn't been down
                  str_where = "N_RATIOS_CONSUMO = " + 
                              Lon_nRatiosConsumo.longValue() +
                              " AND SEC_HECHO_RETORNO IS NULL";     

                  Vector vRatiosApuntes = 
                    CencmbRatiosSieCcApuntes.search(_conn,str_where, "");
                  
                  // The backdown runs only while at least one line has no return fact. If every
                  // line already carries one, the provisional is left untouched.
                  if (vRatiosApuntes.size()>0)
                  {
                    // Make back down of PROVISIONAL ratio
                    // Back down most be done by NRatiosConsumo
                    _log.trace("doBackdownRatioProvisonal: Retrocesión Ratio Provisonal " + 
                                Lon_nRatiosConsumo);
                    _cmbSieCcInterfaceBackdown.doBackdown(Lon_nRatiosConsumo);
                  }
                }
                else
                {
                  // Get all lines of ratio and update field fact which
                  // indicates back down
                  str_where = "N_RATIOS_CONSUMO = " + 
                              Lon_nRatiosConsumo.longValue();

                  Vector vRatiosApuntes = 
                    CencmbRatiosSieCcApuntes.search(_conn,str_where, "");

                  // str_where is reused here to hold the fact value written to each line, not a
                  // filter.
                  str_where = "ANU FIRME ENV";             
                  
                  // Every line of the provisional is overwritten, including lines that already had
                  // a return fact. With no lines, nothing is updated.
                  for (int i = 0,size = vRatiosApuntes.size(); i < size; i++)
                  {
                    CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = 
                          (CencmbRatiosSieCcApuntes)vRatiosApuntes.get(i);

                    // Update with the new SEC_HECHO_RETORNO field value
                    cmbRatiosSieCcApuntes.setSecHechoRetorno(str_where);
                    cmbRatiosSieCcApuntes.update(_conn);
                  }
                }  
              }
            }
    } // doBackdownRatioProvisonal


    /**
     * This method do the BACK DOWN of the batch datas of the ratio in SIE
     * 
     * @param _conn
     *          Database connection
     *          
     * @param _lon_nRatiosConsumo
     *          Ratio which has to be back down 
     *          
     * @param _cmbSieCcInterfaceBackdown
     *          Object of CenCmbSieCcInterfaceBackdown class
     *          
     * @exception InvalidRequest
     * @exception InvalidResult 
     * @exception BusinessRuleException
     * @exception GcgcCorruptedRegisterException
     * @exception GcqsQuerySystemException
     * @exception java.sql.SQLException
     * @exception MissingMandatoryFieldException
     * @exception InvalidValueFormatException 
     * @exception Exception
     */
    private void doBackdownDatasBatch( 
                                      Connection _conn,
                                      long _lon_nRatiosConsumo,
                                      CenCmbSieCcInterfaceBackdown 
                                      _cmbSieCcInterfaceBackdown)
      throws java.sql.SQLException,
             MissingMandatoryFieldException,
             InvalidValueFormatException,
             InvalidRequest,
             InvalidResult,
             GcgcCorruptedRegisterException,
             BusinessRuleException,
             GcqsQuerySystemException,
             Exception
    {
      CenCmbOfficeControlConstants cons = null;

      cons = new CenCmbOfficeControlConstants(_conn,_errorBundle);

      CencmbRatiosConsumo cmbRatiosConsumo = null;

      // Look for the ratio on CENCMB_RATIOS_CONSUMO table.
      cmbRatiosConsumo = CencmbRatiosConsumo.read(_conn,_lon_nRatiosConsumo);

      // Back down batch datas of the month following the ratio date

      Calendar calendar = Calendar.getInstance();
      calendar.clear();
      calendar.setTime(CenCmbDate.calculaFecha(cmbRatiosConsumo.getFecRatio(),
                                               "MEN",
                                               1));

      _log.trace("doBackdownDatasBatch: Retrocesión FECHA_BATCH " + 
      CenCmbDate.calculaFecha(cmbRatiosConsumo.getFecRatio(),
                              "MEN",1) +
                              " CENTRAL = " +
                              cmbRatiosConsumo.getCodCentral());

      // Configuration chooses between a per-division and a per-plant backdown. Both receive the
      // same batch date and plant code.
      if (cons.useDivInterface())
      {
        _cmbSieCcInterfaceBackdown.doBackdownByDiv(calendar, 
                                                   new Long(cmbRatiosConsumo.getCodCentral()).longValue());
      }
      else
      {
        _cmbSieCcInterfaceBackdown.doBackdown(calendar, 
                                             new Long(cmbRatiosConsumo.getCodCentral()).longValue());
      }

      CenCmbBdiElements.getInstance(CenCmbBdiProperties.getInstance().getCompany());
    } // doBackdownDatasBatch


    /**
     * This method do previous notes operations for ratios which
     * have been annulled
     * 
     * @param _conn
     *          Database connection
     *      
     * @param _lon_nRatiosConsumo
     *          Ratio which has to be back down 
     *          
     * @param _cmbSieCcInterfaceBackdown
     *          Object of CenCmbSieCcInterfaceBackdown class
     *  
     * @param _Lon_retreceder_ratio_anulado
     *          Flag indicating whether an annulled ratio has to be
     *          back down (1 means back down)
     *          
     * @return false if the notes of the old ratio were moved to the new one,
     *         true otherwise
     *          
     * @exception InvalidRequest
     * @exception InvalidResult 
     * @exception BusinessRuleException
     * @exception GcgcCorruptedRegisterException
     * @exception GcqsQuerySystemException
     * @exception java.sql.SQLException
     * @exception MissingMandatoryFieldException
     * @exception InvalidValueFormatException 
     * @exception Exception 
     */
    private boolean doNotesLastRatiosAnnul( 
                                            Connection _conn,
                                            long _lon_nRatiosConsumo,
                                            CenCmbSieCcInterfaceBackdown
                                            _cmbSieCcInterfaceBackdown,
                                            Long _Lon_retreceder_ratio_anulado)
      throws java.sql.SQLException,
             MissingMandatoryFieldException,
             InvalidValueFormatException,
             InvalidRequest,
             InvalidResult,
             GcgcCorruptedRegisterException,
             BusinessRuleException,
             GcqsQuerySystemException,
             Exception
       {
        
          String str_where = "";

          // Previous check if when a ratio is going to be ANNULLED must make back down
          boolean boo_retroceder = false;

          // Only the exact value 1 enables the backdown. Null or any other value leads to moving
          // the notes instead.
          if (_Lon_retreceder_ratio_anulado != null && 
              _Lon_retreceder_ratio_anulado.longValue() == 1)
          {
            boo_retroceder = true;
          }

        
          long lon_nRatiosOld = 0;
          boolean boo_sendToSIENewRatio = true;
            
          // Look for a previous annulled ratio whose notes have not been back down
 
          lon_nRatiosOld = 
            CenCmbSieUtil.getNRatiosConsumoAnnulAndNotBackDown(_conn,
                                                               _lon_nRatiosConsumo);

          // This branch and the next are mutually exclusive. A value of 0 or less means no earlier
          // annulled ratio was found, and the method returns true without changing anything.
          if (!boo_retroceder && lon_nRatiosOld > 0)
          {
            // We are not going to make back down of the old ratio:
            // change ratio in accounting notes from old ratio to new one

            _log.trace("doNotesLastRatiosAnnul: Cambiar n_ratios_consumo en tabla de apuntes " + 
                        lon_nRatiosOld + " por " + _lon_nRatiosConsumo);

            // Argument order is new ratio first, then old ratio.
            CenCmbSieUtil.changeNRatiosConsumo(_conn, 
                                               _lon_nRatiosConsumo, 
                                               lon_nRatiosOld, 
                                               _errorBundle, 
                                               new User (_userId,
                                                         _userName),
                                               _profileId,
                                               _language, 
                                               _country);

            // The new ratio must not be sent to SIE system
            boo_sendToSIENewRatio = false;
          }

          // The backdown leaves the flag true, so the new ratio is still sent to SIE.
          if (boo_retroceder && lon_nRatiosOld > 0)
          {
            // We are going to make back down of the old ratio
            _log.trace("doNotesLastRatiosAnnul: Retrocesión n_ratios_consumo " + lon_nRatiosOld); 
            _cmbSieCcInterfaceBackdown.doBackdown( new Long(lon_nRatiosOld) );
          }
          
          return boo_sendToSIENewRatio;
    } // doNotesLastRatiosAnnul

    /*
     * This method will rollback changes executed on the database by the servlet.
     * 
     * @param conn connection open with the database.
     */
    private void rollback ( Connection conn )
    {
        
        _log.trace("rollback");
        
        //we need to indicate to the database to cancel all the maintenances ins
        //executed by the servlet, performing a rollback command.
        try {
            // Failures here are only logged, so the caller's cleanup in finally continues.
            conn.rollback();
        } catch (SQLException e) {
           _log.error(e.getMessage());
        }
    } // End of rollback
    
    /**
     * This method will load the request attributes (user, country, language,
     * profile) and the error bundle.
     * 
     * @param rq
     *        The request holding the attributes.
     * 
     * @throws InvalidRequest
     *         In case of error.
     */
    private void loadAttributes(	ICenCmbSieCcInterfaceAccountingRequest rq,
    									Connection conn) 
    		throws InvalidRequest
    {
        // Any null user, country, language or profile in the request throws NullPointerException
        // here.
        _userId = rq.getUser().getId();
        _country = rq.getCountry().getCountryCode();
        _language = rq.getLanguage().getLanguageCode();

        // getBundle falls back to less specific locales and throws MissingResourceException if no
        // bundle is found.
        this._errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_language, _country));
        _userName = rq.getUser().getName();
        _profileId = rq.getProfile().getId();
        // The header is built from the request and this connection, so it shares the servlet's
        // transaction.
        _header = new CenRqHeaderData(rq, conn);
        
    } // End of loadAttributes()    
    
    /**
     * Used attributes.
     */
    private Log _log = Log.getInstance();
    
    /** 
     * The profile ID. 
     */
    private long _profileId = 0;

    /** 
     * The User Name. 
     */
    private String _userName = null;

    /** 
     * The User ID. 
     */
    private long _userId = 0;
    
    /**
     * The country.
     */
    private String _country = null;

    /**
     * The language.
     */    
    private String _language = null;
    
    /**
     * The System Data
     */ 
    private CenRqHeaderData _header = null;

    /**
     * The error bundle object. It will contain all the error message labels and
     * error.
     */
    private ResourceBundle _errorBundle = null;
    
} // End of CenCmbSieCcInterfaceAccountingServlet
