package com.cydenex.ocen.interfaces.tibco.ejb;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilAddData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilAddNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidUpdateData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidUpdateNEData;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import javax.ejb.SessionBean;

/**
 * A session bean whose static methods each bridge one incoming message to a main interface and its
 * matching output interface through CenBdiInterfaceLaunchHelper. Arguments and results are
 * exchanged as positional lists of values and names.
 */
public class CenTibcoLibEjbBean implements SessionBean {


	/**
     * &lt;b&gt;Descripcion: &lt;/b&gt;
     *          Funcion de entrada de la interfaz de nuevo OPMID segun ODM.
     * &lt;p&gt;
     * @throws BusinessRuleException si ocurre un error al ejecutar la interfaz.
     * @param pData CenTibSapPmOdmPmidNewData estructura pasada como entrada, que contendra todos
     *               los datos necesarios para la interfaz principal.
     * @return codigo de resultado de la interfaz de salida, -100 si el nombre devuelto no es el
     *         esperado, -500 si se produce una excepcion.
     */
	private static int receivedSapPmOdmPmidNew(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibSapPmOdmPmidNewData pData) throws BusinessRuleException
	{
		// Every method in this class follows the same steps: call the main interface, turn a
		// failure into a KO reply object, forward that reply to the output interface, commit, and
		// return the output interface's code.
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibSapPmOdmPmidNewNEData stDataResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		// This must start as "" rather than null. The fallback checks its length even when the
		// main call threw or returned null and index 5 was never read.
		String szIdLog = new String(""); // Contendra el identificador del registro de estadisticas en caso de que exista

		try
		{
			// Obtenemos la instancia del log
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedSapPmOdmPmidNew ");

			// Introducimos en la lista lstArguments el objeto con identificador 'OPMIDNEW'
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBSINT124";

			// Values and names are parallel lists: the name at each index labels the value at the
			// same index, so both adds must stay in step.
			lstArguments.add(pData);
			lstArgumentsName.add("OPMIDNEW");

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: Datos de entrada introducidos en Work class");

			// Se realiza la llamada a la interfaz principal (TIBSINT124)
			bPrincipalResult = true;
			try
			{
				// Only a BusinessRuleException is turned into a KO reply here. Any other exception
				// from this call skips the output interface entirely and ends in the outer catch
				// with -500.
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

				// Realizamos el control para ver si no ha devuelto valores, se genera el error
				if (lstResult == null)
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}
			}
			catch (BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
				logInstance.trace(szErrorPrincipal);
			}

			if (bPrincipalResult == true)
			{
				// Obtenemos el parametro 5 de la devolucion que sera la identificacion del Log en las estadisticas, si lo hubiera
				szIdLog = (String) lstResult.get(5);

				// The main result is read by position: index 0 holds the list of returned values,
				// index 1 the list of their names, and index 5 the statistics log id. The id is
				// taken just above, before this name check, so a name mismatch can still flag that
				// statistics record in the fallback below.
				if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDNEW_V") == 0)
				{
					// Obtenemos el objeto resultado, suponiendo que todo ha ido bien
					stDataResult = (CenTibSapPmOdmPmidNewNEData) ((ArrayList) lstResult.get(0)).get(0);

					// Debemos revisar el error, por si hubiera alguno y lanzar el error a las estadisticas, en caso de exitir registros
					szErrorPrincipal = stDataResult.getCodExito();

					// The length test guards substring(0, 2), which would throw on a value shorter
					// than two characters and turn the whole call into -500. Only the first two
					// characters matter: "KO" and "KO-17" register a failure, "OK" and "ko" do
					// not. A KO reported here leaves bPrincipalResult true, so the returned object
					// is forwarded unchanged.
					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0,  2).compareTo("KO") == 0)
					{
						// Registramos el error en las estadisticas
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
					}
				}
				else
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: El nombre del valor a devolver no coincide con el esperado <OPMIDNEW_V> ";
					bPrincipalResult = false;
				}
			}

			// Si ha habido un error con la interfaz principal, entonces generamos un resultado NE con un KO, y registramos el error en las estadisticas
			if (bPrincipalResult == false)
			{
				// This runs when the main call threw a BusinessRuleException, returned null, or
				// returned an unexpected name. Only the name-mismatch case has a log id, so only
				// then is the statistics record updated. The description starts with "KO ",
				// matching a failed reply from the main interface. The other text fields become
				// "", and both date fields get the current time.
				stDataResult = new CenTibSapPmOdmPmidNewNEData();
				stDataResult.setCodExito("KO");
				stDataResult.setDesExito("KO " + szErrorPrincipal);
				stDataResult.setFecActualizacion(new Date(System.currentTimeMillis()));
				stDataResult.setHorActualizacion(new Date(System.currentTimeMillis()));
				stDataResult.setTipoActividad("");
				stDataResult.setCodRdl("");
				stDataResult.setOperacionOdm("");
				stDataResult.setCodOdm("");

				// Lanzamos el error si el resultado es que tiene identificador valido en las estadisticas
				if (szIdLog.length() > 0)
				{
					// Lanzamos el error a las estadisticas
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
				}
			}

			// Enviamos el resultado a la interfaz de salida (TIBPINT024)
			stDataResult.setIdMsg(pData.getIdMsg());
			// The lists are reused for the output call. Since names and values are paired by
			// position, both must be emptied, or the input object and "OPMIDNEW" would be sent
			// along with the reply. The reply already carries the incoming message id, copied just
			// above.
			lstArguments.clear();
			lstArgumentsName.clear();

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBPINT024";

			lstArguments.add(stDataResult);
			lstArgumentsName.add("OPMIDNEW_NE");

			// This call sits outside the inner try, so a failure here is not turned into a KO
			// reply; it reaches the outer catch and yields -500. The reply must be named
			// "OPMIDNEW_NE_V", and index 0 of its value list must hold an Integer, which becomes
			// the return value. Any other name gives -100.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// Obtenemos el elemento devuelto en la posicion 0, ya que solo puede venir un elemento
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDNEW_NE_V") == 0)
				iError = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			else
				iError = -100;

			// Commit por si se ha generado algun registro en las estadisticas
			try
			{
				// This commits on the header's connection once the output call has returned, so
				// the statistics updates made above persist. A commit failure is only logged and
				// does not change the returned code. When an exception reaches the outer catch,
				// this commit is not reached.
				stHeader.getConn().commit();
			}
			catch (SQLException e)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: Error al realizar el commit [" + e.toString() + "]");
			}

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: El resultado es " + new Integer(iError).toString());
		}
		catch(Exception e)
		{
			// Capturamos la excepcion
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: Capturando la excepcion " + e.toString());
			// Exceptions from the result casts, the statistics update or the output call all end
			// here with -500. If the failure came before the output call, no reply is sent.
			e.printStackTrace();

			// Codigo de error por excepcion
			iError = -500;
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedSapPmOdmPmidNew ");

		return iError;
	}


	/**
     * &lt;b&gt;Descripcion: &lt;/b&gt;
     *          Funcion de entrada de la interfaz de actualizacion de OPMID segun ODM.
     * &lt;p&gt;
     * @throws BusinessRuleException si ocurre un error al ejecutar la interfaz.
     * @param pData CenTibSapPmOdmPmidUpdateData estructura pasada como entrada, que contendra todos
     *               los datos necesarios para la interfaz principal.
     * @return codigo de resultado de la interfaz de salida, -100 si el nombre devuelto no es el
     *         esperado, -500 si se produce una excepcion.
     */
	private static int receivedSapPmOdmPmidUpdate(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibSapPmOdmPmidUpdateData pData) throws BusinessRuleException
	{
		// Same flow as receivedSapPmOdmPmidNew, with main interface TIBSINT125 under "OPMIDUPD"
		// and output TIBPINT025 under "OPMIDUPD_NE". The reply names must be "OPMIDUPD_V" and
		// "OPMIDUPD_NE_V".
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibSapPmOdmPmidUpdateNEData stDataResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String(""); // Contendra el identificador del registro de estadisticas en caso de que exista

		try
		{
			// Obtenemos la instancia del log
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedSapPmOdmPmidUpdate ");

			// Introducimos en la lista lstArguments el objeto con identificador 'OPMIDUPD'
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBSINT125";

			lstArguments.add(pData);
			lstArgumentsName.add("OPMIDUPD");

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: Datos de entrada introducidos en Work class");

			// Se realiza la llamada a la interfaz principal (TIBSINT125)
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

				// Realizamos el control para ver si no ha devuelto valores, se genera el error
				if (lstResult == null)
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}
			}
			catch (BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
				logInstance.trace(szErrorPrincipal);
			}

			if (bPrincipalResult == true)
			{
				// Obtenemos el parametro 5 de la devolucion que sera la identificacion del Log en las estadisticas, si lo hubiera
				szIdLog = (String) lstResult.get(5);

				if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDUPD_V") == 0)
				{
					// Obtenemos el objeto resultado, suponiendo que todo ha ido bien
					stDataResult = (CenTibSapPmOdmPmidUpdateNEData) ((ArrayList) lstResult.get(0)).get(0);

					// Debemos revisar el error, por si hubiera alguno y lanzar el error a las estadisticas, en caso de exitir registros
					szErrorPrincipal = stDataResult.getCodExito();

					// As in the new-OPMID flow, only a value starting with "KO" marks a failure,
					// and the length test keeps substring from throwing on short values.
					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0,  2).compareTo("KO") == 0)
					{
						// Registramos el error en las estadisticas
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
					}
				}
				else
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: El nombre del valor a devolver no coincide con el esperado <OPMIDUPD_V> ";
					bPrincipalResult = false;
				}
			}

			// Si ha habido un error con la interfaz principal, entonces generamos un resultado NE con un KO, y registramos el error en las estadisticas
			if (bPrincipalResult == false)
			{
				// The log id exists only if the main call returned a result whose name did not
				// match. After a throw or a null result, szIdLog stays "" and the statistics
				// record is left untouched.
				stDataResult = new CenTibSapPmOdmPmidUpdateNEData();
				stDataResult.setCodExito("KO");
				stDataResult.setDesExito("KO " + szErrorPrincipal);
				stDataResult.setFecActualizacion(new Date(System.currentTimeMillis()));
				stDataResult.setHorActualizacion(new Date(System.currentTimeMillis()));
				stDataResult.setTipoActividad("");
				stDataResult.setCodRdl("");
				stDataResult.setOperacionOdm("");
				stDataResult.setCodOdm("");

				// Lanzamos el error si el resultado es que tiene identificador valido en las estadisticas
				if (szIdLog.length() > 0)
				{
					// Lanzamos el error a las estadisticas
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
				}
			}

			// Enviamos el resultado a la interfaz de salida (TIBPINT025)
			stDataResult.setIdMsg(pData.getIdMsg());
			// Both lists must be emptied so that only the reply and its name reach TIBPINT025.
			lstArguments.clear();
			lstArgumentsName.clear();

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBPINT025";

			lstArguments.add(stDataResult);
			lstArgumentsName.add("OPMIDUPD_NE");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// Obtenemos el elemento devuelto en la posicion 0, ya que solo puede venir un elemento
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDUPD_NE_V") == 0)
				iError = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			else
				iError = -100;

			// Commit por si se ha generado algun registro en las estadisticas
			try
			{
				// Commit failures are only logged, and the exception path never reaches this
				// commit.
				stHeader.getConn().commit();
			}
			catch (SQLException e)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: Error al realizar el commit [" + e.toString() + "]");
			}

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: El resultado es " + new Integer(iError).toString());
		}
		catch(Exception e)
		{
			// Capturamos la excepcion
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: Capturando la excepcion " + e.toString());
			e.printStackTrace();

			// Codigo de error por excepcion
			iError = -500;
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedSapPmOdmPmidUpdate ");

		return iError;
	}


	/***************************************** RUP INTERFACES *********************************************/


	/**
     * &lt;b&gt;Descripcion: &lt;/b&gt;
     *          Funcion de entrada de la interfaz de anagrafica de UP.
     * &lt;p&gt;
     * @throws BusinessRuleException si ocurre un error al ejecutar la interfaz.
     * @param pData CenTibRupAnagraficaUPData estructura pasada como entrada, que contendra todos
     *               los datos necesarios para la interfaz principal.
     * @return codigo de resultado de la interfaz de salida, -100 si el nombre devuelto no es el
     *         esperado, -500 si se produce una excepcion.
     */
	private static int receivedRupAnagraficaUP(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibRupAnagraficaUPData pData) throws BusinessRuleException
	{
		// Same flow with TIBSINT127 under "RUPANAUP" and TIBPINT027 under "RUPANAUP_NE". The reply
		// names must be "RUPANAUP_V" and "RUPANAUP_NE_V".
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibRupAnagraficaUPNEData stDataResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String(""); // Contendra el identificador del registro de estadisticas en caso de que exista

		try
		{
			// Obtenemos la instancia del log
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedRupAnagraficaUP ");

			// Introducimos en la lista lstArguments el objeto con identificador 'RUPANAUP'
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBSINT127";

			lstArguments.add(pData);
			lstArgumentsName.add("RUPANAUP");

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: Datos de entrada introducidos en Work class");

			// Se realiza la llamada a la interfaz principal (TIBSINT127)
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

				// Realizamos el control para ver si no ha devuelto valores, se genera el error
				if (lstResult == null)
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}
			}
			catch (BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
				logInstance.trace(szErrorPrincipal);
			}

			if (bPrincipalResult == true)
			{
				// Obtenemos el parametro 5 de la devolucion que sera la identificacion del Log en las estadisticas, si lo hubiera
				szIdLog = (String) lstResult.get(5);

				if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("RUPANAUP_V") == 0)
				{
					// Obtenemos el objeto resultado, suponiendo que todo ha ido bien
					stDataResult = (CenTibRupAnagraficaUPNEData) ((ArrayList) lstResult.get(0)).get(0);

					// Debemos revisar el error, por si hubiera alguno y lanzar el error a las estadisticas, en caso de exitir registros
					szErrorPrincipal = stDataResult.getDesExito();

					// In this flow the KO marker is read from the description, not from a success
					// code. The fallback below fills only the description, so it is the one field
					// both paths share. A value such as "KO timeout" counts as a failure, while
					// "OK" or a one-character value does not.
					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0,  2).compareTo("KO") == 0)
					{
						// Registramos el error en las estadisticas
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
					}
				}
				else
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: El nombre del valor a devolver no coincide con el esperado <RUPANAUP_V> ";
					bPrincipalResult = false;
				}
			}

			// Si ha habido un error con la interfaz principal, entonces generamos un resultado NE con un KO, y registramos el error en las estadisticas
			if (bPrincipalResult == false)
			{
				// Only the description, the timestamp and the UP code are filled. The "KO " prefix
				// on the description is what marks this reply as a failure, matching the check on
				// the main result above.
				stDataResult = new CenTibRupAnagraficaUPNEData();
				stDataResult.setDesExito("KO " + szErrorPrincipal);
				stDataResult.setFecHorAct(new Date(System.currentTimeMillis()));
				stDataResult.setCodUP("");

				// Lanzamos el error si el resultado es que tiene identificador valido en las estadisticas
				if (szIdLog.length() > 0)
				{
					// Lanzamos el error a las estadisticas
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
				}
			}

			// Enviamos el resultado a la interfaz de salida (TIBPINT027)
			stDataResult.setIdMsg(pData.getIdMsg());
			// Both lists must be emptied so that only the reply and its name reach TIBPINT027.
			lstArguments.clear();
			lstArgumentsName.clear();

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBPINT027";

			lstArguments.add(stDataResult);
			lstArgumentsName.add("RUPANAUP_NE");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// Obtenemos el elemento devuelto en la posicion 0, ya que solo puede venir un elemento
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("RUPANAUP_NE_V") == 0)
				iError = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			else
				iError = -100;

			// Commit por si se ha generado algun registro en las estadisticas
			try
			{
				stHeader.getConn().commit();
			}
			catch (SQLException e)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: Error al realizar el commit [" + e.toString() + "]");
			}

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: El resultado es " + new Integer(iError).toString());
		}
		catch(Exception e)
		{
			// Capturamos la excepcion
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: Capturando la excepcion " + e.toString());
			e.printStackTrace();

			// Codigo de error por excepcion
			iError = -500;
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedRupAnagraficaUP ");

		return iError;
	}


	/***************************************** CAT PERFIL INTERFACES *********************************************/


	/**
     * &lt;b&gt;Descripcion: &lt;/b&gt;
     *          Funcion de entrada de la interfaz de alta de perfil de catalogo.
     * &lt;p&gt;
     * @throws BusinessRuleException si ocurre un error al ejecutar la interfaz.
     * @param pData CenTibSapPmCatPerfilAddData estructura pasada como entrada, que contendra todos
     *               los datos necesarios para la interfaz principal.
     * @return codigo de resultado de la interfaz de salida, -100 si el nombre devuelto no es el
     *         esperado, -500 si se produce una excepcion.
     */
	private static int receivedSapPmCatPerfilAdd(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibSapPmCatPerfilAddData pData) throws BusinessRuleException
	{
		// Same flow with TIBSINT128 under "CATPERADD" and TIBPINT028 under "CATPERADD_NE". The
		// reply names must be "CATPERADD_V" and "CATPERADD_NE_V".
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibSapPmCatPerfilAddNEData stDataResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String(""); // Contendra el identificador del registro de estadisticas en caso de que exista

		try
		{
			// Obtenemos la instancia del log
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedSapPmCatPerfilAdd ");

			// Introducimos en la lista lstArguments el objeto con identificador 'CATPERADD'
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBSINT128";

			lstArguments.add(pData);
			lstArgumentsName.add("CATPERADD");

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: Datos de entrada introducidos en Work class");

			// Se realiza la llamada a la interfaz principal (TIBSINT128)
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

				// Realizamos el control para ver si no ha devuelto valores, se genera el error
				if (lstResult == null)
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}
			}
			catch (BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
				logInstance.trace(szErrorPrincipal);
			}

			if (bPrincipalResult == true)
			{
				// Obtenemos el parametro 5 de la devolucion que sera la identificacion del Log en las estadisticas, si lo hubiera
				szIdLog = (String) lstResult.get(5);

				if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("CATPERADD_V") == 0)
				{
					// Obtenemos el objeto resultado, suponiendo que todo ha ido bien
					stDataResult = (CenTibSapPmCatPerfilAddNEData) ((ArrayList) lstResult.get(0)).get(0);

					// Debemos revisar el error, por si hubiera alguno y lanzar el error a las estadisticas, en caso de exitir registros
					szErrorPrincipal = stDataResult.getCodExito();

					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0,  2).compareTo("KO") == 0)
					{
						// Registramos el error en las estadisticas
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
					}
				}
				else
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: El nombre del valor a devolver no coincide con el esperado <CATPERADD_V> ";
					bPrincipalResult = false;
				}
			}

			// Si ha habido un error con la interfaz principal, entonces generamos un resultado NE con un KO, y registramos el error en las estadisticas
			if (bPrincipalResult == false)
			{
				// The fallback sets both the code "KO" and a description starting with "KO ". The
				// profile, destination and SAP fields are left as "".
				stDataResult = new CenTibSapPmCatPerfilAddNEData();
				stDataResult.setCodExito("KO");
				stDataResult.setDesExito("KO " + szErrorPrincipal);
				stDataResult.setFecAct(new Date(System.currentTimeMillis()));
				stDataResult.setCodPerfil("");
				stDataResult.setDestSystem("");
				stDataResult.setSapClient("");
				stDataResult.setSapSystem("");

				// Lanzamos el error si el resultado es que tiene identificador valido en las estadisticas
				if (szIdLog.length() > 0)
				{
					// Lanzamos el error a las estadisticas
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
				}
			}

			// Enviamos el resultado a la interfaz de salida (TIBPINT028)
			lstArguments.clear();
			lstArgumentsName.clear();

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBPINT028";

			// Whether it came from the main interface or from the fallback above, this reply
			// object is what TIBPINT028 receives.
			lstArguments.add(stDataResult);
			lstArgumentsName.add("CATPERADD_NE");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// Obtenemos el elemento devuelto en la posicion 0, ya que solo puede venir un elemento
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("CATPERADD_NE_V") == 0)
				iError = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			else
				iError = -100;

			// Commit por si se ha generado algun registro en las estadisticas
			try
			{
				// As in the other flows, a commit failure is only logged and the returned code
				// stays as computed.
				stHeader.getConn().commit();
			}
			catch (SQLException e)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: Error al realizar el commit [" + e.toString() + "]");
			}

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: El resultado es " + new Integer(iError).toString());
		}
		catch(Exception e)
		{
			// Capturamos la excepcion
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: Capturando la excepcion " + e.toString());
			e.printStackTrace();

			// Codigo de error por excepcion
			iError = -500;
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedSapPmCatPerfilAdd ");

		return iError;
	}


}
