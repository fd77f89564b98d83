// A small stand-in for the ksoap2 SOAP client (not the real library): a SOAP Fault from the
// server, or a reply that carries no answer.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
	public SoapFault(String faultstring) {
		super(faultstring);
	}
}
