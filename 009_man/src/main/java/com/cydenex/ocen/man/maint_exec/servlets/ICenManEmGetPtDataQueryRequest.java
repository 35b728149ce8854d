package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Esta será la Request para la Clase servletCenManEmGetPtDataQuery.
 */
public interface ICenManEmGetPtDataQueryRequest extends Request, IValidable {

	/**
	 * Obtiene el valor de la propiedad "id_ot".
	 *
	 * Id de la ot de la que se quieren saber pts asociados
	 * @return El valor leído; null si no se ha informado.
	 */
	Long getIdOt()
		throws InvalidRequest;


	/**
	 * Indica si el parámetro "id_ot" no es "NULL".
	 *
	 * Id de la ot de la que se quieren saber pts asociados
	 * @return true si la propiedad "id_ot" es conocida y no es null. false en caso contrario.
	 */
	boolean existsIdOt();


	/**
	 * Unlike the other roots, this extends ExchangeStructure3 and passes the flags to the
	 * superclass in its own parameter order.
	 */
	public class __CenManEmGetPtDataQuery__ extends ExchangeStructure3 {

		/**
		 * SESSION is static, so one value is shared by every instance of this class. The anonymous
		 * subclass supplies a new Session from initialValue.
		 */
		static Session SESSION = new Session(){
			protected isf.servlets.Session initialValue(){
				return new isf.servlets.Session();
			}};

		/**
		 * El número de primera variable simple donde empiezan las definiciones
		 * pertenecientes a esta clase.
		 */
		private int nInitialSimpleDefinition;


		/**
		 * Constructor de esta Clase.  No la emplearán los usuarios directamente.
		 */
		protected __CenManEmGetPtDataQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// Atrib: id_ot
			ExchangeVariable asSimpleDefinitions[] = new ExchangeVariable[1];
			asSimpleDefinitions[0] = new ExchangeVariable_Long("id_ot", "Id de la ot de la que se quieren saber pts asociados", true);
			nInitialSimpleDefinition = appendSimpleDefinitions(asSimpleDefinitions);
		}   //  __CenManEmGetPtDataQuery__()


		public __CenManEmGetPtDataQuery__() {
			this("CenManEmGetPtDataQuery", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}   //  __CenManEmGetPtDataQuery__()

		void writeSession(Session session){
			// This replaces the shared static field, so the change affects every instance, not
			// only this one.
			SESSION = session;
		}
		Session readSession(){
			return SESSION;
		}

		public Long getIdOt()
			throws InvalidRequest {
			return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}   //  getIdOt()


		public boolean existsIdOt() {
			try {
				// InvalidRequest is swallowed here, so false means either that id_ot is null or
				// that reading it failed.
				return getIdOt() != null;
			} catch(InvalidRequest irex) {
				return false;
			}
		}   //  existsIdOt()

	}   //  __CenManEmGetPtDataQuery__

}   //  ICenManEmGetPtDataQueryRequest
