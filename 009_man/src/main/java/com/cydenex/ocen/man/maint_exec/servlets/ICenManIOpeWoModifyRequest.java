/*
 * Defines how a work-order modify request is read. It holds two Long fields, id_ot and
 * flg_check_act_fis, which the constructor registers in a nested structure and the getters read
 * back by position. The constructor appends both variable definitions and keeps the returned start
 * index. Each getter adds a fixed offset to that index, so the offsets must follow the order of
 * the definitions array. Each exists method wraps its getter and turns both a null value and an
 * InvalidRequest into false. The session is read and replaced through package-private accessors.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManIOpeWoModifyRequest extends Request, IValidable{

	public Long getIdOt() throws InvalidRequest;
	public boolean existsIdOt();
	public Long getFlgCheckActFis() throws InvalidRequest;
	public boolean existsFlgCheckActFis();

    public static class __CenManIOpeWoModify__ extends ExchangeStructure3{

        /**
         * Held by each instance; writeSession replaces it for that instance only.
         */
        Session SESSION = new Session(){

             protected Session initialValue() {
                return new Session();
            } 

        };

        private int nInitialSimpleDefinition;
        protected __CenManIOpeWoModify__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("id_ot","Id de la Orden de Trabajo"),
				new ExchangeVariable_Long("flg_check_act_fis","Comprobar estado del pt para modificar activo fisico")
			};
            // appendSimpleDefinitions returns the base index for this block: getIdOt reads base+0
            // (id_ot) and getFlgCheckActFis reads base+1 (flg_check_act_fis).
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

        }


        public __CenManIOpeWoModify__(){
            this("CenManIOpeWoModify", false, false);
            // The arranger is installed only after the protected constructor has registered the
            // definitions.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session){
            SESSION = session;
        }

        Session readSession(){
            return SESSION;
        }

        public Long getIdOt()   throws InvalidRequest	{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public boolean existsIdOt(){
			try{
				return getIdOt() != null;
			} catch(InvalidRequest ir){
				// An invalid value reads as absent, so a caller of existsIdOt cannot tell a
				// malformed id_ot from a missing one.
				return false;
			}
		}

        public Long getFlgCheckActFis()   throws InvalidRequest	{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		public boolean existsFlgCheckActFis(){
			try{
				return getFlgCheckActFis() != null;
			} catch(InvalidRequest ir){
				// Like existsIdOt, this returns false both for a null flag and for one whose read
				// throws.
				return false;
			}
		}

   }


}
