/*
 * Client-side proxy for a ReplyPriorityPolicy object reference, with the same dispatch loop in
 * each of its four interface operations. When the reference is not local, a method marshals a
 * request, invokes it and decodes the reply with the matching helper. When it is local, the method
 * fetches the servant through _servant_preinvoke, calls it directly and always hands it back
 * through _servant_postinvoke. The static repository IDs answer _ids, and the static operations
 * class is what the ORB checks the local servant against.
 */
package org.omg.Messaging;

public class _ReplyPriorityPolicyStub extends org.omg.CORBA.portable.ObjectImpl
		implements org.omg.Messaging.ReplyPriorityPolicy {

	@Override
	public java.lang.String[] _ids() {
		return org.omg.Messaging._ReplyPriorityPolicyStub.__ids;
	}

	@Override
	public org.omg.Messaging.PriorityRange priority_range() {
		// The remote name follows the _get_ attribute convention; the local call below uses
		// priority_range.
		final String $method = "_get_priority_range";
		// retried on remarshal requests and when no local servant is available
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					// Passing true means a reply is expected; the reply stream from _invoke
					// carries the result.
					_output = this._request($method, true);
					_input = this._invoke(_output);
					// PriorityRangeHelper unmarshals the range structure from the reply stream.
					final org.omg.Messaging.PriorityRange $result = org.omg.Messaging.PriorityRangeHelper.read(_input);
					return $result;
				} catch (final org.omg.CORBA.portable.RemarshalException $remarshal) {
					// The ORB asked for the request to be sent again, so the loop starts over,
					// including the locality check.
					continue;
				} catch (final org.omg.CORBA.portable.ApplicationException $ex) {
					// No user exceptions are declared here, so any that arrives becomes a CORBA
					// UNKNOWN naming its repository ID, and its stream is kept for release.
					final String _id = $ex.getId();
					_input = $ex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					// Releases the reply stream whether the call returned, retried or threw;
					// _input stays null when _invoke failed first.
					this._releaseReply(_input);
				}
			}
			// The ORB returns null when it cannot supply a colocated servant for this operation,
			// and the loop then checks _is_local again.
			final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("priority_range", _ReplyPriorityPolicyStub._ob_opsClass);
			if ($so == null)
				continue;
			final org.omg.Messaging.ReplyPriorityPolicyOperations $self = (org.omg.Messaging.ReplyPriorityPolicyOperations) $so.servant;
			try {
				return $self.priority_range();
			} finally {
				// Pairs with the successful preinvoke and runs even if the servant throws.
				this._servant_postinvoke($so);
			}
		}
	}

	@Override
	public int policy_type() {
		final String $method = "_get_policy_type";
		// retried on remarshal requests and when no local servant is available
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = this._request($method, true);
					_input = this._invoke(_output);
					final int $result = org.omg.CORBA.PolicyTypeHelper.read(_input);
					return $result;
				} catch (final org.omg.CORBA.portable.RemarshalException $remarshal) {
					continue;
				} catch (final org.omg.CORBA.portable.ApplicationException $ex) {
					final String _id = $ex.getId();
					_input = $ex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					this._releaseReply(_input);
				}
			}
			final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("policy_type", _ReplyPriorityPolicyStub._ob_opsClass);
			if ($so == null)
				continue;
			final org.omg.CORBA.PolicyOperations $self = (org.omg.Messaging.ReplyPriorityPolicyOperations) $so.servant;
			try {
				return $self.policy_type();
			} finally {
				this._servant_postinvoke($so);
			}
		}
	}

	@Override
	public org.omg.CORBA.Policy copy() {
		final String $method = "copy";
		// retried on remarshal requests and when no local servant is available
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = this._request($method, true);
					_input = this._invoke(_output);
					// The reply carries an object reference to the copy, decoded by PolicyHelper.
					final org.omg.CORBA.Policy $result = org.omg.CORBA.PolicyHelper.read(_input);
					return $result;
				} catch (final org.omg.CORBA.portable.RemarshalException $remarshal) {
					continue;
				} catch (final org.omg.CORBA.portable.ApplicationException $ex) {
					final String _id = $ex.getId();
					_input = $ex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					this._releaseReply(_input);
				}
			}
			final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("copy", _ReplyPriorityPolicyStub._ob_opsClass);
			if ($so == null)
				continue;
			final org.omg.CORBA.PolicyOperations $self = (org.omg.Messaging.ReplyPriorityPolicyOperations) $so.servant;
			try {
				return $self.copy();
			} finally {
				this._servant_postinvoke($so);
			}
		}
	}

	@Override
	public void destroy() {
		final String $method = "destroy";
		// retried on remarshal requests and when no local servant is available
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = this._request($method, true);
					_input = this._invoke(_output);
					// No result to read for destroy; the finally block still releases the reply.
					return;
				} catch (final org.omg.CORBA.portable.RemarshalException $remarshal) {
					continue;
				} catch (final org.omg.CORBA.portable.ApplicationException $ex) {
					final String _id = $ex.getId();
					_input = $ex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					this._releaseReply(_input);
				}
			}
			final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("destroy", _ReplyPriorityPolicyStub._ob_opsClass);
			if ($so == null)
				continue;
			final org.omg.CORBA.PolicyOperations $self = (org.omg.Messaging.ReplyPriorityPolicyOperations) $so.servant;
			try {
				$self.destroy();
				return;
			} finally {
				this._servant_postinvoke($so);
			}
		}
	}

	/**
	 * Repository IDs returned by _ids: the specific interface, then the base Policy interface.
	 */
	private static final String[] __ids = { 
		"IDL:omg.org/Messaging/ReplyPriorityPolicy:1.0", 
		"IDL:omg.org/CORBA/Policy:1.0" 
	};
	/**
	 * The cache field is declared below, so it still holds null while this initializer runs; the
	 * operations class is loaded by name and saved in both fields.
	 */
	public static final Class _ob_opsClass = _ReplyPriorityPolicyStub.replyPriorityPolicyOperationsCache != null 
		? _ReplyPriorityPolicyStub.replyPriorityPolicyOperationsCache 
		: (_ReplyPriorityPolicyStub.replyPriorityPolicyOperationsCache = classForName("org.omg.Messaging.ReplyPriorityPolicyOperations"));
	static Class replyPriorityPolicyOperationsCache;

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError, an unchecked error that a static
	 * field initializer may throw.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
