package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
* Esta interface le permite a la aplicacion cliente pasar los Requerimientos que el servlet 
* recibe.
*/
public interface ICenBdiDeleteUserMailRequest extends Request,IValidable
{
    /**
    * Le permite obtener del pedido la cantidad de repeticiones del 
    * sub-elemento. 
    *
    * @return Cantidad de veces que repite el sub_elemento repetible.
    * @throws InvalidRequest
    */
    public int getDeleteUserMailCount() throws InvalidRequest;
    /**
    * Le permite obtener del pedido el sub_elemento <b>DeleteUserMail</b> 
    * segun el indice del elemento en el pedido.
    * <br><br>
    *
    * @param index : Numero de ocurrencia del subelemento, Rango: [0...n] <br>
    * @return T[ : Contiene los datos que se necesita para eliminar un correo
    * electronico de un usuario.].
    * @throws InvalidRequest
    */
    public DeleteUserMail getDeleteUserMail(int index) throws InvalidRequest;
    /**
     * Root of the delete-user-mail request; its one child, DeleteUserMail, may repeat, so it is
     * read by count and index.
     */
    static public class __CenBdiDeleteUserMail__ extends isf.servlets.ExchangeStructure
    {
        private int nInitialComplexDefinition;
        protected __CenBdiDeleteUserMail__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            // Super takes the mandatory flag before the repeatable one.
            super(strName,bMandatory,bRepeatable);
            isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiDeleteUserMailRequest.DeleteUserMail()};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiDeleteUserMail__()
        {
        this("CenBdiDeleteUserMail",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public int getDeleteUserMailCount() throws InvalidRequest
        {
            // Number of DeleteUserMail instances in the request; valid indexes for
            // getDeleteUserMail run from 0 to this count minus one.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public DeleteUserMail getDeleteUserMail(int nindex) throws InvalidRequest
        {
            // nindex is the occurrence number, not a definition position; the definition stays
            // fixed at the offset.
            return (DeleteUserMail)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nindex);
        }
    }

    static public class DeleteUserMail extends isf.servlets.ExchangeStructure
    {
        private int nInitialSimpleDefinition;
        protected DeleteUserMail(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            // Both fields are declared with true and read with true, and their getters unbox
            // immediately.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {/*0*/new isf.servlets.ExchangeVariable_Long("Id_Correo_Electronico","Contiene el Id del Usuario",true),/*1*/new isf.servlets.ExchangeVariable_Long("Optimist_Lock","Contiene un numero de control de actualizaci\u00f3n",true)};
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public DeleteUserMail()
        {
        // Both flags true: the element may repeat and is marked mandatory.
        this("DeleteUserMail",true,true);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public long getIdCorreoElectronico() throws InvalidRequest
        {
            // Read from position nInitialSimpleDefinition + 0, after any inherited simple
            // definitions.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true)).longValue();
        }

        public long getOptimistLock() throws InvalidRequest
        {
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],true)).longValue();
        }
    }

}
