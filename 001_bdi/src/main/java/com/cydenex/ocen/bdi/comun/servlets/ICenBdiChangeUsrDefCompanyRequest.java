/*
 * Reads a request to change a user's default company, made of one LoginCompany block with a login
 * string and a company id. Unlike the other structures here, both constructors assign the
 * definition arrays directly instead of appending them. So every lookup uses the fixed positions 0
 * and 1.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface ICenBdiChangeUsrDefCompanyRequest extends Request, IValidable {
	LoginCompany getLoginCompany() throws InvalidRequest;
	class __CenBdiChangeUsrDefCompany__ extends ExchangeStructure {
		public __CenBdiChangeUsrDefCompany__() {
			
			super("CenBdiChangeUsrDefCompany",false,false);
			// This assignment replaces the inherited definitions array outright, which places the
			// LoginCompany child at index 0, the index getLoginCompany reads.
			complexDefinitions = new ExchangeStructure[] { new LoginCompany() };
		}
		public LoginCompany getLoginCompany() throws InvalidRequest {
			return (LoginCompany)
				(LoginCompany) readFinalStructureForRead(0).readInstance(0);
		}
	}
	class LoginCompany extends ExchangeStructure {
		public LoginCompany() {
			super("LoginCompany",false,false);
				
			ExchangeVariable[] simpleDefinitions =
				{new ExchangeVariable_String("Login","Login Name introducido por el usuario",true)
				,new ExchangeVariable_Long("Company","Id de la empresa la que cambia",true)};		
			// Assigning the local array to the field puts Login at index 0 and Company at index 1.
			this.simpleDefinitions = simpleDefinitions;
		}
		public String getLogin() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[0], false);
		}
		public long getCompany() throws InvalidRequest {
			// The Long read from the field is unboxed to a primitive long.
			return ((Long) readFieldValue(simpleDefinitions[1], true)).longValue();
		}
	}
}
