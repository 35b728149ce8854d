/*
 * Creates or updates a user and its configuration rows in one transaction, then answers with the
 * user id and optimistic-lock value. executeBusinessImpl calls manageUsers. That method takes the
 * update path when the request carries a user id other than -1, and the insert path otherwise. On
 * update it backs up the user's rows, compares passwords, modifies the GCSS user through
 * CenBdiSyPUserHelper, and then updates the email and CENBDT_CONFIG_USU rows. On insert it creates
 * the GCSS user first, then the config, per-module BDI config and email rows, and it deletes that
 * GCSS user again if any of those rows fail. obtainResult reads the user id back from the helper's
 * DOM result to build the response before the commit, and the checked failures become
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiClusterHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiSyPUserHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPManageUsersResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManageUsersRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManageUsersResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuBdi;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuSyp;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtModulo;
import com.cydenex.ocen.bdi.persistence.CenbdtSypMobile;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no instance state: all work is done in static methods. They share only the ExecuteObject,
 * which supplies the request, session, connection and bundle, and which stores the business object
 * later returned by getResult.
 */
public class CenBdiSyPManageUserService extends CenBdiStandardService
{
	 @Override
	 public String toString()
		{
			return ObjectAnalyzer.toString(this, false, true);
		}

        /**
         * Returns the business object placed by executeBusiness as the service response.
         * @param object
         * @return Result
         * @throws CenBusinessRuleException
         */
        @Override
        protected Result getResult(final ExecuteObject object)
    throws CenBusinessRuleException
        {
            // Returns what executeBusinessImpl stored with setBusinessObject after a successful
            // run; the cast requires that stored object to be a Result.
            return (Result) object.getBusinessObject();
        }   


        /**
         * Hook invoked by the base service; the whole flow, including the commit and the
         * conversion of exceptions, lives in executeBusinessImpl.
         */
        protected void executeBusiness(final ExecuteObject object)
    throws CenBusinessRuleException
        {
            executeBusinessImpl(object);
         }


         /**
          * Passed as the only format argument when the InvalidXMLFormat bundle text is built for
          * request or result errors.
          */
         private final static int _INPUT                             = 0;

         /**
          * Each of these strings is used twice: as the bundle key for the message text and as the
          * key inside the thrown CenBusinessRuleException.
          */
         private final static String _INVALID_XML_FORMAT             = "InvalidXMLFormat";
         private final static String _CANT_MAKE_ACTION_IN_TABLE     = "CantMakeTheActionInTable";
         private final static String _CORRUPTED_REGISTER             = "CorruptedRegister";

         /**
          * Error code carried by every CenBusinessRuleException this class creates or converts.
          */
         private final static int _ERROR_BUSSINES_CODE= -100;

         /**
          * Bundle and error key used by modifyConfigUsu when a user with CENBDT_CONFIG_USU_SYP
          * entries asks for a different id_config.
          */
         private final static String _KEY_USER_WITH_PROFILE_NODES   = "CantChangeConfigForUsersWithProfileNodes";
         /**
          * Name of the DOM node that the GCSS user helper results carry the user id in;
          * obtainResult and getIdFromResult both read it.
          */
         private final static String _STR_USER_ID = "user_id";

         /**
          * Prefix for trace messages so that log lines name this class and the method that follows
          * it.
          */
         private final static String _TRAC = "Class CenBdiSyPManageUserService; Method: ";
         /**
          * User id whose CENBDT_CONFIG_USU row serves as the template that insertConfigUsu copies
          * for each new user.
          */
         private final static long _TEMPLATE_USER_ID                 = 0;


         /**
          * Builds the response from the DOM result of insertGcssUser or modifyGcssUser. The
          * user_id node is required, and a missing or non-numeric value makes new Long throw
          * NumberFormatException. The optimist_lock node is used when present; otherwise the lock
          * is read from the user's CENBDT_CONFIG_USU row.
          */
         private static ICenBdiSyPManageUsersResult obtainResult(final Result data, final ExecuteObject object)
         throws InvalidResult, NumberFormatException, CenBusinessRuleException, SQLException
         {

           ICenBdiSyPManageUsersResult result = new CenBdiSyPManageUsersResultDOMImpl();
           ICenBdiSyPManageUsersResult.UserData rsUser = new ICenBdiSyPManageUsersResult.UserData();

           // Both reads cast to ResultDOMImpl, so the helper result must be that implementation;
           // the node is looked up by name in its document.
           final String strIdUserComp = DOMHelper.getValueFromNode(((ResultDOMImpl) data).getDocument()
                                                                  ,_STR_USER_ID);

           final String strOptimistLock = DOMHelper.getValueFromNode(((ResultDOMImpl) data).getDocument()
                                                                    ,"optimist_lock");

           rsUser.setUserId(new Long(strIdUserComp));

           // Optimist Lock is not known in insert case
           if (strOptimistLock != null) {
            rsUser.setOptimistLock(new Long(strOptimistLock));
           }
           else {
            // Here the lock is read from the config row that manageUsers just wrote, fetched
            // through object.getConnection() before executeBusinessImpl commits.
            rsUser.setOptimistLock(getOptimistLock(object, new Long(strIdUserComp)));
           }
           result.setUserData(rsUser);

           return result;
         }


      /**
       * Obtains the optimist lock
       * @param object
       * @param userId
       * @return optimist lock
       * @throws SQLException
       * @throws CenBusinessRuleException
       */
      private static Long getOptimistLock(final ExecuteObject object, final Long userId)
            throws CenBusinessRuleException, SQLException {

          //Id Val to get optimist lock
          final CenbdtConfigUsu pConfigUsu = CenbdtConfigUsu.read(object.getConnection(), userId);
          // Boxed so that obtainResult sets the lock through the same Long-typed setter whichever
          // source it came from.
          long optimistLock = pConfigUsu.getOptimistLock();
          return new Long(optimistLock);
    }



        /**
        * MAIN CODE
        * @param object
        * @throws CenBusinessRuleException
        */
        private static void executeBusinessImpl(final ExecuteObject object)
        throws CenBusinessRuleException
        {
            Result resultManageUsers = null;

            try
            {
                Log log = Log.getInstance();
                log.trace("Prueba: Estamos dentro");

                 ICenBdiSyPManageUsersResult result = new CenBdiSyPManageUsersResultDOMImpl();


                 // manageUsers performs every database write but does not commit. The commit below
                 // runs only after obtainResult also succeeds, so a failure while building the
                 // response leaves the writes uncommitted.
                 resultManageUsers = manageUsers(object);
                // create the response to send
                 result = obtainResult(resultManageUsers, object);
                // and place it as result object
                 object.setBusinessObject(result);
                // finally, for service classes, you must use commit
                 object.commit();


             }
            catch (final InvalidRequest ex)
            {
                // Each catch below logs the message and rethrows it as a CenBusinessRuleException
                // with code -100, choosing the bundle key by exception type so the caller gets a
                // localized message.
                Log.getInstance().error(ex.getMessage());
                final String KEY = _INVALID_XML_FORMAT;
                // The InvalidXMLFormat text is formatted with _INPUT (0) as its single argument,
                // so request errors and result errors yield identical messages.
                final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

                throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                                                                         _INVALID_XML_FORMAT,
                                                                         MESSAGE);
             }
            catch (final InvalidResult ex)
                         {
                             // Failures while reading or building a result are reported under the
                             // same InvalidXMLFormat key as malformed requests.
                             Log.getInstance().error(ex.getMessage());
                             final String KEY = _INVALID_XML_FORMAT;
                             final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

                             throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                                                                                      _INVALID_XML_FORMAT,
                                                                                      MESSAGE);
             }
            catch (final SQLException e)
            {
                // Any database failure from the reads, inserts, updates or deletes in manageUsers
                // ends here with the CantMakeTheActionInTable message.
                Log.getInstance().error(e.getMessage());
                final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
                final String MESSAGE = object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE);

                throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                                         _CANT_MAKE_ACTION_IN_TABLE,
                                                                         MESSAGE);
            }
            catch (final GcgcCorruptedRegisterException e)
            {
                // Raised by the persistence layer for a corrupted register; the CorruptedRegister
                // bundle text is used without format arguments.
                Log.getInstance().error(e.getMessage());
                final String KEY = _CORRUPTED_REGISTER;
                final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

                throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                                         _CORRUPTED_REGISTER,
                                                                         MESSAGE);
            }

        }


        /**
         * Chooses between update and insert from the request's user id. For example, id 57 updates
         * user 57, while null or -1 inserts a new user. Either way it returns the GCSS helper's
         * DOM result, whose user_id node later feeds obtainResult and, on insert, keys every
         * config row.
         */
        private static Result manageUsers(final ExecuteObject object)
        throws SQLException, CenBusinessRuleException, InvalidRequest, InvalidResult,
        GcgcCorruptedRegisterException
        {
            Result retval = null;
            ICenBdiSyPManageUsersRequest.UserData rqUser = null;
            boolean bPasswordChanging = false;

            final ICenBdiSyPManageUsersRequest REQUEST = (ICenBdiSyPManageUsersRequest) object.getRequest();

            Connection conn = null;

            // Initialize the connection to the data-base to begin the transaction
            conn = object.getConnection();
            // Autocommit is turned off so the backup, GCSS and config writes below form one
            // transaction that executeBusinessImpl commits only at the end.
            conn.setAutoCommit(false);

            final Log logP = Log.getInstance();
            logP.trace("Prueba: Estamos en el manageUsers");

            rqUser = REQUEST.getUserData();

            if (null != rqUser.getUserId() && rqUser.getUserId().longValue() != -1)
            {
                 Log.getInstance().trace("BEGINS user update");
                 // Tables whose rows for this user backupUserData copies under the action label
                 // UpdateUser; the backup runs first so it records the state before any change.
                 final String[] aTablesToBackup = {   "GCSS_USER"
                                                    , "CENBDT_CONFIG_USU"
                                                    , "CENBDT_CONFIG_USU_BDI"
                                                    , "CENBDT_CORREO_ELECTRONICO" };
                 CenBdiSyPDeleteUserService.backupUserData(object, "UpdateUser", rqUser.getUserId().intValue()
                                                           , aTablesToBackup);

                 // Now check if a password has changed
                 bPasswordChanging =
                      checkPasswordChanging(object, rqUser.getUserId(), rqUser.getPassword());

                 // The GCSS user is modified only after checkPasswordChanging has read the stored
                 // password; swapping these two calls would compare the new password with itself
                 // and never detect a change.
                 retval = CenBdiSyPUserHelper.modifyGcssUser(object, rqUser);
                 modifyUser(object, rqUser, bPasswordChanging);

                 Log.getInstance().trace("ENDS user update");
             }
           else
             {
                logP.trace("Prueba: Vamos al insertGcssUser");
                // When we have to insert the record, the id will be initialized for insert
                retval = CenBdiSyPUserHelper.insertGcssUser(object, rqUser);
                logP.trace("Prueba: El valor obtenido es: "+ retval);
                 try
                 {
                     // insertGcssUser returns the new user's id in its user_id node, and
                     // getIdFromResult turns it into the long that keys every row inserted by
                     // insertUser.
                     insertUser(object, rqUser, getIdFromResult(retval));
                 }
                catch (Exception e)
                {
                     Log log = Log.getInstance();

                     log.trace(_TRAC 
                            + "manageUsers; action: insert Last operation: insertUserId.");

                     // Now delete the user that we insert before with this method.
                     try
                     {
                         // Compensating step: the GCSS user created above is deleted so that a
                         // failed config or email insert leaves no user without configuration.
                         // Errors during this cleanup are only logged, so the original failure is
                         // the one reported.
                         CenBdiSyPUserHelper.deleteGcssUserById(object, String.valueOf(getIdFromResult(retval)));
                     }
                    catch ( Exception ex )
                            {
                            Log.getInstance().trace(ex.getMessage());
                            ex.printStackTrace();
                    }


                 // The original exception from insertUser, not any cleanup error, is converted
                 // with the CantMakeTheActionInTable key and rethrown.
                 Log.getInstance().error(e.getMessage());
                 final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
                 final String MESSAGE = object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE);

                throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                                     _CANT_MAKE_ACTION_IN_TABLE,
                                                                     MESSAGE);
                 }

             }

            return retval;
        }



        /**
         * Insert order: the main CENBDT_CONFIG_USU row first, then one CENBDT_CONFIG_USU_BDI row
         * per implanted module, then the public email row.
         */
        private static void insertUser(final ExecuteObject object, final ICenBdiSyPManageUsersRequest.UserData rqUser,
                                       final long user_id)
        throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
        CenBusinessRuleException
        {
            final Log logP = Log.getInstance();

            logP.trace("Vamos al InsertConfigUsu");
            insertConfigUsu(object, rqUser, user_id);

            logP.trace("Vamos al insertConfigUsuBdi");
            insertConfigUsuBdi(object, user_id);

            // The email row is created only when the request carries an address, and insertEmail
            // may still skip it if a non-private address already exists.
            if (null != rqUser.getDireccionCorreo())   {
                insertEmail(object, rqUser, user_id);
             }
        }



        /**
         * Updates the email first and then the config row; both take the user id from the request,
         * not from the GCSS result.
         */
        private static void modifyUser(final ExecuteObject object, final ICenBdiSyPManageUsersRequest.UserData rqUser,
                                       boolean bPasswordChanging)
        throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
        {
            modifyEmail(object, rqUser);
            modifyConfigUsu(object, rqUser, bPasswordChanging);
        }


        /**
        * This method checks if there is yet
        * any entry for the given user in table CENBDT_CONFIG_USU_SYP
        *
        * If there are some, no changing on id_config is allowed.
        * @param object
        * @param user_id
        * @return true if there are any entry for the user, of false in other way.
        * @throws CenBusinessRuleException
        * @throws SQLException
        */
        private static boolean hasConfigUsuSypEntries(final ExecuteObject object
                                                     , final long user_id)
        throws CenBusinessRuleException, SQLException
        {
            List vVector = null;
            // The numeric id is concatenated into a raw WHERE clause, so user 57 gives " USER_ID =
            // 57".
            final String WHERE = " USER_ID = " +  user_id;

            vVector = CenbdtConfigUsuSyp.search(object.getConnection(), WHERE, null);

            // Any matching row counts; the rows themselves are not inspected.
            return vVector.size() != 0;
        }




        /**
         * Reads the user's existing CENBDT_CONFIG_USU row, overwrites it with the request values
         * and updates it. Optional fields that the request omits are set to null rather than left
         * unchanged. It also deletes the user's CENBDT_SYP_MOBILE rows when mobile use is off, and
         * it resets cluster time-zone data when a zone id is sent.
         */
        private static void modifyConfigUsu(final ExecuteObject object, final ICenBdiSyPManageUsersRequest.UserData rqUser,
                                            boolean bPasswordChanging)
        throws CenBusinessRuleException, InvalidRequest, SQLException,
        GcgcCorruptedRegisterException
        {
            CenbdtConfigUsu pConfigUsu     = null;
            boolean booChange              = false;

            final long USER_ID              = rqUser.getUserId();
            // Zero stands in for a null id_config only in the comparison below; the null case
            // itself takes the branch that clears the column.
            final long USER_CONFIG          = null == rqUser.getIdConfig() ? 0L : rqUser.getIdConfig();
            // Id of the session user, stored as the last modifier of the row.
            final String SESSION_USER       = String.valueOf( object.getSession().getUser().getId());


            pConfigUsu = CenbdtConfigUsu.read(object.getConnection(), USER_ID);

            if (null==rqUser.getIdConfig())
            {
            // if ID_CONFIG is not given, set the field to null
                pConfigUsu.setNullIdConfig();
            } else {
            // Once the user has CENBDT_CONFIG_USU_SYP entries, id_config may be resent unchanged
            // but not changed. For example, a stored 3 with request 3 passes, while request 4
            // throws. A null id_config skips this check and clears the column.
            if  (hasConfigUsuSypEntries(object, USER_ID) &&
                 pConfigUsu.getIdConfig() != USER_CONFIG) 
                  {
                  final String KEY = _KEY_USER_WITH_PROFILE_NODES;
                  final String MESSAGE
                        = object.getBundleValue(_KEY_USER_WITH_PROFILE_NODES);

                  throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                                   _KEY_USER_WITH_PROFILE_NODES,
                                                   MESSAGE);

                  }

              // Only when there is no changing in field ID_CONFIG
              pConfigUsu.setIdConfig(USER_CONFIG);
            }

            pConfigUsu.setModifPubGroupMail(rqUser.getModifPubGroupMail());
            pConfigUsu.setModifPubUserMail(rqUser.getModifPubUserMail());
            pConfigUsu.setModuloIni(rqUser.getModuloIni());
            pConfigUsu.setCargaMsgErrorIni(rqUser.getCargaMsgErrorIni());
            pConfigUsu.setCodUsuarioAct(SESSION_USER);

            // When the request carries no lock value, the one just read from the database stays on
            // the row.
            if (null != rqUser.getOptimistLock()) {
              pConfigUsu.setOptimistLock(rqUser.getOptimistLock());
            }

            pConfigUsu.setNumTelefono(rqUser.getNumTelefono());

            pConfigUsu.setAliasAdm(rqUser.getAliasAdm());

            // The expiration date is recalculated only when checkPasswordChanging found a
            // different password; otherwise the stored date is kept.
            if (bPasswordChanging) {
                updatePwdExpirationDate(object, pConfigUsu);
            }

            // Set the timeZone data of the user.
            if (null != rqUser.getIdZonaHoraria()) 
            {
                pConfigUsu.setIdZonaHoraria(rqUser.getIdZonaHoraria());
                // booChange is set only here. The cluster time-zone data is therefore reset only
                // when a zone id is sent; clearing the zone triggers no reset.
                booChange = true;
            } 
            else 
            {
                pConfigUsu.setNullIdZonaHoraria();
            }

            // previous configuration in DataBase will be deleted. 
            if (null != rqUser.getUserIngenMobile()) 
            {
                   pConfigUsu.setUserIngenMobile(rqUser.getUserIngenMobile());
            } else {
                   pConfigUsu.setNullUserIngenMobile();
            }

            if (null != rqUser.getPwdMobile()) 
            {
                pConfigUsu.setPwdMobile(rqUser.getPwdMobile());
            } else { 
                pConfigUsu.setNullPwdMobile();
            }

            CenbdtSypMobile sypMobile  = null;

            // The condition reduces to a userIngenMobile that is null or 0. In that case every
            // CENBDT_SYP_MOBILE row of the user is deleted, one by one, through the same
            // connection.
            if ((null == rqUser.getUserIngenMobile()) 
                  || (null != rqUser.getUserIngenMobile() 
                  && rqUser.getUserIngenMobile().longValue() == 0)) 
            {
                    // The filter uses the user id of the row read from the database, which equals
                    // the request's id, and passes an empty order clause.
                    List llistSypMobile = CenbdtSypMobile.search(object.getConnection(),
                                                                 "USER_ID=" + pConfigUsu.getUserId(),
                                                                     "");
                    if (!llistSypMobile.isEmpty()) 
                    {
                        for (int j = 0; j < llistSypMobile.size(); j++) {
                        sypMobile = (CenbdtSypMobile) llistSypMobile.get(j);
                        sypMobile.delete(object.getConnection());
                    }
                }
            }

                // The reset flag and the failed-attempt counter change only on a password change
                // and are written by the single update below.
                if (bPasswordChanging) {

                 // Check if the PwdReset property must to be setted
                 updatePwdReset(object, pConfigUsu);

                 // Check if the PwdAuthentifAttempts property must to be setted
                 updatePwdAuthAttempts(object, pConfigUsu);

             }

            //If the locale is not in the Request  then set null into the relative field
            if (rqUser.existsLocale()
                 && null != rqUser.getLocale())  {
                 // Locale is written only when the request both declares the field and gives a
                 // non-null value; a declared null clears the column just as an absent field does.
                 // Domain follows the same rule.
                 pConfigUsu.setLocale(rqUser.getLocale());
            } else {
                 pConfigUsu.setNullLocale();
             }

             if (rqUser.existsDomain() 
                   && null != rqUser.getDomain())
             {
                 pConfigUsu.setDominio(rqUser.getDomain());
             } 
             else 
             {
                  pConfigUsu.setNullDominio ();
             }

             // A single update writes every change made above; the cluster reset runs after it so
             // that the reset sees the new zone.
             pConfigUsu.update(object.getConnection());

            if (booChange) {
                // The header data is built from the same ExecuteObject, and the reset is keyed by
                // the user id of the updated row.
                CenBdiClusterHelper.resetTimeZoneDataByUser(new CenRqHeaderData(object)
                                                , object.getRequest()
                                                , pConfigUsu.getUserId());
            }
        }


    /**
     * Creates one CENBDT_CONFIG_USU_BDI row for each module whose IMPLANTADO_FLAG equals the
     * shared implanted flag. Each row starts on that module and uses the shared defaults for the
     * initial element and the company flag. If no module matches, nothing is inserted and no error
     * is raised.
     */
    private static void insertConfigUsuBdi(final ExecuteObject object, final long id_user)
    throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException
        {
            List vVector                = null;
            CenbdtConfigUsuBdi pConfigUsuBdi = null;
            CenbdtModulo pModulo           = null;
            final String WHERE            = "IMPLANTADO_FLAG = '" + CenBdiShared.getModuloImplantadoFlag()+"'";
            final String SESSION_USER     = String.valueOf( object.getSession().getUser().getId());

            vVector = CenbdtModulo.search(object.getConnection(), WHERE, null);

            final Iterator iter = vVector.iterator();
            while (iter.hasNext())
            {
                pModulo = (CenbdtModulo) iter.next();
                pConfigUsuBdi = new CenbdtConfigUsuBdi();
                pConfigUsuBdi.setUserId(id_user);
                pConfigUsuBdi.setModuloBdiIni(pModulo.getCodModulo());
                pConfigUsuBdi.setElementoBdiIni(CenBdiShared.getElementoBdiIni());
                pConfigUsuBdi.setFlagEmpresa(CenBdiShared.getDefaultFlagEmpresa());
                pConfigUsuBdi.setCodUsuarioAct(SESSION_USER);
                // Each row gets the current time as its update stamp, taken separately on every
                // pass of the loop.
                pConfigUsuBdi.setFecHorAct(new Date(System.currentTimeMillis()));
                pConfigUsuBdi.insert(object.getConnection());
             }
        }




        /**
         * Starts from a copy of the template user's config row (user id 0) so that columns the
         * request does not set inherit the template defaults. When the read yields null, an empty
         * row is used and a trace is logged.
         */
        private static void insertConfigUsu(final ExecuteObject object, final ICenBdiSyPManageUsersRequest.UserData rqUser,
                                            final long id_user)
        throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException
        {
            CenbdtConfigUsu pConfigUsu = null;
            CenbdtConfigUsu pConfigUsuTmpl = null;
            final String SESSION_USER  = String.valueOf(object.getSession().getUser().getId());

           pConfigUsuTmpl = CenbdtConfigUsu.read(object.getConnection(), _TEMPLATE_USER_ID);

           if (null == pConfigUsuTmpl)
           {
               pConfigUsu = new CenbdtConfigUsu();
               pConfigUsu.setFecHorAct(new Date(System.currentTimeMillis()));
               Log.getInstance().trace("No template found for config_usu.Using an empty register");
            }else{
               pConfigUsu = pConfigUsuTmpl.copy();
               pConfigUsu.setFecHorAct(new Date(System.currentTimeMillis()));
           }

            // Replaces the template's user id 0 with the new user's id, so the insert never
            // targets the template row.
            pConfigUsu.setUserId(id_user);
            pConfigUsu.setModifPubGroupMail(rqUser.getModifPubGroupMail());
            pConfigUsu.setModifPubUserMail(rqUser.getModifPubUserMail());
            pConfigUsu.setModuloIni(rqUser.getModuloIni());
            pConfigUsu.setCargaMsgErrorIni(rqUser.getCargaMsgErrorIni());
            pConfigUsu.setCodUsuarioAct(SESSION_USER);

            if (null == rqUser.getIdConfig()) {
                pConfigUsu.setNullIdConfig();
            } else {
                pConfigUsu.setIdConfig(rqUser.getIdConfig());
            }

            pConfigUsu.setNumTelefono(rqUser.getNumTelefono());
            pConfigUsu.setAliasAdm(rqUser.getAliasAdm());
            // A new user always goes through the expiration and reset-flag checks, whereas
            // modifyConfigUsu applies them only on a password change; the failed-attempt counter
            // is not touched here.
            updatePwdExpirationDate(object, pConfigUsu);

            // Set the timeZone data of the user.
            if (null != rqUser.getIdZonaHoraria()) {
                pConfigUsu.setIdZonaHoraria(rqUser.getIdZonaHoraria());
            } else {
                   pConfigUsu.setNullIdZonaHoraria();
            }

            if (null != rqUser.getUserIngenMobile())  {
                   pConfigUsu.setUserIngenMobile(rqUser.getUserIngenMobile());
            }  else  {
                   pConfigUsu.setNullUserIngenMobile();
            }

            if (null != rqUser.getPwdMobile())  {
                   pConfigUsu.setPwdMobile(rqUser.getPwdMobile());
            } else  {
                   pConfigUsu.setNullPwdMobile();
            }

            // Check if the PwdReset property must to be setted
            updatePwdReset(object, pConfigUsu);

            //If the locale is not in the Request  then set null into the relative field
            if (rqUser.existsLocale()&& null != rqUser.getLocale()) {
                pConfigUsu.setLocale(rqUser.getLocale());
            }  else  {
                pConfigUsu.setNullLocale();
            }

             if (rqUser.existsDomain() && null != rqUser.getDomain()) {
                 pConfigUsu.setDominio(rqUser.getDomain());
             } else {
                 pConfigUsu.setNullDominio ();
            }

            // Inserted only after every column is set; a failure here reaches manageUsers, which
            // then deletes the new GCSS user.
            pConfigUsu.insert(object.getConnection());

        }



        /**
         * Inserts the public address only when the user has no non-private email row yet. If one
         * exists, it logs a warning and leaves that row unchanged.
         */
        private static void insertEmail(final ExecuteObject object, final ICenBdiSyPManageUsersRequest.UserData rqUser,
                                        final long user_id)
        throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException
        {
            List vVector = null;
            // The filter combines the shared non-private flag value with the numeric user id.
            final String STR_WHERE = "PRIVADO = '"+ CenBdiShared.getCorreoElectronicoNoPrivado()+"' AND USER_ID = " + user_id;

            vVector = CenbdtCorreoElectronico.search(object.getConnection(),STR_WHERE, null);

            if (vVector.size() > 0)
            {
                Log.getInstance().trace(_TRAC +  "insertEmail; WARN: Another non-Private mail found. No action performed");
            } else {
                insertEmailFinal(object, rqUser, user_id);
            }
        }




        private static void insertEmailFinal(final ExecuteObject object, final ICenBdiSyPManageUsersRequest.UserData rqUser,
                                             final long user_id)
        throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException
        {
            CenbdtCorreoElectronico pCorreoElectronico = null;
            final String SESSION_USER                  = String.valueOf(object.getSession().getUser().getId());

            pCorreoElectronico = new CenbdtCorreoElectronico();
            // newId assigns the row's key from the connection before the other fields are filled
            // in.
            pCorreoElectronico.newId(object.getConnection());
            pCorreoElectronico.setDireccionCorreo(rqUser.getDireccionCorreo());
            pCorreoElectronico.setNombreUsuario(rqUser.getName());
            pCorreoElectronico.setCodUsuario(rqUser.getLoginName());
            pCorreoElectronico.setUserId(user_id);
            // New email rows start with lock 0 and are always flagged non-private, so later
            // searches by modifyEmail and insertEmail find them.
            pCorreoElectronico.setOptimistLock(0L);
            pCorreoElectronico.setFecHorAct(new Date(System.currentTimeMillis()));
            pCorreoElectronico.setCodUsuarioAct(SESSION_USER);
            pCorreoElectronico.setPrivado(CenBdiShared.getCorreoElectronicoNoPrivado());
            pCorreoElectronico.insert(object.getConnection());
        }



        /**
         * Does nothing when the request carries no address. Otherwise it updates the user's
         * non-private email row, or inserts one when none exists; if several match, only the first
         * returned row is updated.
         */
        private static void modifyEmail(final ExecuteObject object, final ICenBdiSyPManageUsersRequest.UserData rqUser)
        throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException
        {
            CenbdtCorreoElectronico pCorreoElectronico = null;
            List vVector               = null;
            final long USER_ID         = rqUser.getUserId();
            final String SESSION_USER  = String.valueOf(object.getSession().getUser().getId());
            if(null != rqUser.getDireccionCorreo())
            {
                // look for the non-private mail address of the given user
                final String STR_WHERE = "PRIVADO = '" + CenBdiShared.getCorreoElectronicoNoPrivado()+"' AND USER_ID = " + USER_ID;

                vVector = CenbdtCorreoElectronico.search(object.getConnection(),
                                                         STR_WHERE, null);

                if (vVector.size() > 0) {
                     pCorreoElectronico = (CenbdtCorreoElectronico) vVector.get(0);
                     pCorreoElectronico.setCodUsuarioAct(SESSION_USER);
                     pCorreoElectronico.setFecHorAct(new Date(System.currentTimeMillis()));
                     pCorreoElectronico.setNombreUsuario(rqUser.getName());
                     pCorreoElectronico.setCodUsuario(rqUser.getLoginName());
                     pCorreoElectronico.setDireccionCorreo(rqUser.getDireccionCorreo());
                     pCorreoElectronico.update(object.getConnection());
                } else  {
                      // Reaching this line means the user had no public address yet, so one is
                      // created with the request's name, login and address.
                      insertEmailFinal(object, rqUser, rqUser.getUserId());
                }
            }
        }


 	/**
         * Obtains the user identifier from the result object
         * @param result
         * @return
         */
        private static long getIdFromResult(final Result result)
        {
            // Reads the user_id node from the helper's DOM document. A missing or non-numeric
            // value makes Long.valueOf throw NumberFormatException, which the insert path in
            // manageUsers catches.
            final String strIdUser = DOMHelper.getValueFromNode(
                    ((ResultDOMImpl) result).getDocument()
                                                               , _STR_USER_ID);

            return Long.valueOf(strIdUser).longValue();

        }


    /**
    * This method checks if there is some
    * changing on password of the given user
    *
    * @param object
    * @param lUserId
    * @param sNewPass
    * @return true if there is some changing, or false in other way.
    * @throws CenBusinessRuleException
    * @throws SQLException
    */
    private static boolean checkPasswordChanging(final ExecuteObject object,
                                                 final Long lUserId,
                                                 final String sNewPass
                                                 )
    throws CenBusinessRuleException, SQLException
    {
        GcssUser pGcssUser = null;
        String sOldPass    = null;

        pGcssUser = GcssUser.read(object.getConnection(),lUserId );

        sOldPass =  pGcssUser.getPassword();

        // Compares the stored GCSS password with the request value as plain strings. Any
        // difference, including a null request value, counts as a change; for example, a stored
        // "a" with a request "a" gives false.
        return !sOldPass.equals( sNewPass);

    }



    /*
     * PROCESS: Check if the PwdExpirationDate field is modified when the password changes
     */
      private static void updatePwdExpirationDate(final ExecuteObject object, final CenbdtConfigUsu pConfigUsu)
      throws CenBusinessRuleException
      {
            Date dNewNextAuthentifi          = null;
            Calendar calNewNextAuthentifi    = null;

            // Loads the configured expiration into CenBdiLogin.LoginConfig.valPassExpiration
            CenBdiLogin.LoginConfig.getLoginPassExpiration(CenBdiLogin.LoginConfig.getLoginProperties(object.getBundle()));

            // valPassExpiration is a static field filled by the call above, so it must be read
            // after that call; a value of 0 or less leaves the stored expiration date untouched.
            if (CenBdiLogin.LoginConfig.valPassExpiration > 0)
            {
                // The current date, passed through truncDate at DAY_OF_MONTH, is moved forward by
                // the configured number of months. For example, 3 months added in month 5 gives an
                // expiry in month 8.
                calNewNextAuthentifi = CenBdiDateFunctionsHelper.truncDate(Calendar.getInstance(), Calendar.DAY_OF_MONTH);
                dNewNextAuthentifi = addDateMonths(calNewNextAuthentifi, CenBdiLogin.LoginConfig.valPassExpiration);
                pConfigUsu.setPwdExpirationDate(dNewNextAuthentifi);
            }
        }




    /**
    * PROCESS: Check if the PwdReset field is modified when the password changes
    */
    private static void updatePwdReset(final ExecuteObject object, final CenbdtConfigUsu pConfigUsu)
    throws CenBusinessRuleException
    {
        // Loads the configured flag into CenBdiLogin.LoginConfig.valPassReset
        CenBdiLogin.LoginConfig.getLoginPassReset();
        // Only ever sets the flag to true. When the configured value is false, the existing value
        // stays: the template's value on insert and the stored value on update.
        if (CenBdiLogin.LoginConfig.valPassReset) {
            pConfigUsu.setPwdReset(true);
        }
    }



    /**
     * PROCESS: Check if the FailedAuthentifAttempts field is reset when the password changes
     */
    private static void updatePwdAuthAttempts(final ExecuteObject object, final CenbdtConfigUsu pConfigUsu)
    throws CenBusinessRuleException
    {
        // Loads the configured attempts into CenBdiLogin.LoginConfig.valPassAuthAttempts
        CenBdiLogin.LoginConfig.getLoginPassAuthAttempts();
        // When an attempt limit is configured, the failed-attempt counter restarts at 0 so that
        // the new password starts with a clean count; with no limit the counter is left as is.
        if (CenBdiLogin.LoginConfig.valPassAuthAttempts > 0) {
            pConfigUsu.setFailedAuthentifAttempts(0L);
        }
    }

    /**
     * Add a number of months to a Calendar and return a Date object
     * @param calendar
     * @param months
     * @return date
     */
    private static Date addDateMonths(final Calendar calendar, final int months) {
        // Changes the calendar that is passed in. Calendar.add carries past month 12 into the next
        // year and clamps the day to the month's last valid day, so adding 1 to day 31 of a
        // 30-day-following month gives day 30.
        calendar.add(Calendar.MONTH, months);
        return new Date(calendar.getTime().getTime());
    }

}
