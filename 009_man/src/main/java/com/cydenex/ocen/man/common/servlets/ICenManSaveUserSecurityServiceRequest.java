/*
 * Describes the request that saves a user's security actions: a wrapper holding two complex
 * definitions, a header record and an action list. The header carries the id of the managed user,
 * optimist_lock and the flg_mod_cerrada flag. The list holds a nested Action definition, and each
 * of its instances carries one action's ids and codes. A handler reads getHeader and getActionList
 * from the wrapper, then walks the list with getActionCount and getAction. At every level the code
 * stores the start index returned by its append call and addresses entries as that start plus a
 * fixed position.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManSaveUserSecurityServiceRequest extends Request, IValidable {

	public Header getHeader() throws InvalidRequest;

	public ActionList getActionList() throws InvalidRequest;

	public static class __CenManSaveUserSecurityService__ extends ExchangeStructure {

		protected __CenManSaveUserSecurityService__(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeStructure[] arrayCompDef = {
			 new Header()
			 ,new ActionList()
			};
			// Header is appended first and ActionList second, which is why getHeader reads start
			// plus 0 and getActionList start plus 1; swapping the array entries would hand each
			// getter the other structure to cast.
			nInitialComplexDefinition = appendComplexDefinitions(arrayCompDef);
		}

		private int nInitialComplexDefinition;

	public __CenManSaveUserSecurityService__() {

		this("CenManSaveUserSecurityService", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public Header getHeader() throws InvalidRequest {
			// Reads instance 0 only, because the wrapper holds a single header rather than a list
			// of them.
			return (Header)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
	}
	public ActionList getActionList() throws InvalidRequest {
			return (ActionList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
	}
}

	public static class Header extends ExchangeStructure {

		protected Header(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeVariable[] arrayVarDef = {
			 new ExchangeVariable_String("id_usuario", "Id del usuario gestionado", true)
			 ,new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			 ,new ExchangeVariable_Boolean("flg_mod_cerrada", "Flag Modificación ots cerradas", true)
			};
			// With a start of 0, getIdUsuario reads slot 0, getOptimistLock slot 1 and
			// getFlgModCerrada slot 2; the Boolean cast there matches the ExchangeVariable_Boolean
			// entry at that position.
			nInitialSimpleDefinition = appendSimpleDefinitions(arrayVarDef);
		}

		private int nInitialSimpleDefinition;

	public Header() {

		this("header", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	// Id del usuario gestionado
	public String getIdUsuario() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	}
	// Optimist Lock
	public Long getOptimistLock() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	}
	// Flag Modificación ots cerradas
	public Boolean getFlgModCerrada() throws InvalidRequest {
		return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
	}
}

	public static class ActionList extends ExchangeStructure {

		protected ActionList(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeStructure[] arrayCompDef = {new Action()};
			// ActionList appends one complex definition, Action, so both the count and the item
			// reads go to start plus 0.
			nInitialComplexDefinition = appendComplexDefinitions(arrayCompDef);
		}

		private int nInitialComplexDefinition;

	public ActionList() {

		this("action_list", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public int getActionCount() throws InvalidRequest {
		// Returns how many Action instances are stored under the list's one definition; a loop
		// calling getAction from 0 up to this count minus 1 visits each of them, and an empty list
		// gives a count of 0.
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
	public Action getAction(int nItem) throws InvalidRequest {
		// Unlike the other readers in these files, which read instance 0, this one passes the
		// caller's index through to readInstance.
		return (Action)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nItem);
	}

	public static class Action extends ExchangeStructure {

		protected Action(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeVariable[] arrayVarDef = {
			 new ExchangeVariable_Long("id_usuario_seg", "Id de cenman_seguridad servicios", true)
			 ,new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			 ,new ExchangeVariable_String("cod_entidad", "Código de la entidad", true)
			 ,new ExchangeVariable_String("cod_accion", "Código de la acción", true)
			 ,new ExchangeVariable_String("cod_servicio", "Código del servicio ejecutor")
			};
			// Getters read these five fields at start plus 0 to 4, in this order; cod_servicio,
			// the last entry, is the only one built without the third true argument.
			nInitialSimpleDefinition = appendSimpleDefinitions(arrayVarDef);
		}

		private int nInitialSimpleDefinition;

	public Action() {

		// Action is the only structure in these files whose public constructor passes true as the
		// third argument; the protected constructor forwards that value to super as its second
		// argument.
		this("action", false, true);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	// Id de cenman_seguridad servicios
	public Long getIdUsuarioSeg() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	}
	// Optimist Lock
	public Long getOptimistLock() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	}
	// Código de la entidad
	public String getCodEntidad() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
	}
	// Código de la acción
	public String getCodAccion() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
	}
	// Código del servicio ejecutor
	public String getCodServicio() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
	}
}
}
}
