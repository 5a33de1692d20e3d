/*
 * Dispatches a two-operand operation that yields booleans across the supported column and scalar
 * types. run first reads the runtime type numbers of both operands. When they differ and both are
 * basic types, it widens the lower-ranked side with CastOp; other mismatched pairs go to
 * Diad.mapEach. runMatchingTypes then picks the concrete ex overload through instanceof checks and
 * stamps each column result with the type of its column operand, or with the negated type of a
 * mapped value, while subclasses supply the per-type ex bodies.
 */
package com.mivatec.jq.ops;

import com.mivatec.jdb.col.BooleanCol;
import com.mivatec.jdb.col.ByteCol;
import com.mivatec.jdb.col.CharacterCol;
import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.DoubleCol;
import com.mivatec.jdb.col.FloatCol;
import com.mivatec.jdb.col.IntegerCol;
import com.mivatec.jdb.col.LongCol;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.ShortCol;
import com.mivatec.jdb.col.StringCol;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.DoubleMappedVal;
import com.mivatec.jdb.database.IntegerMappedVal;
import com.mivatec.jdb.database.LongMappedVal;
import com.mivatec.jq.Context;
import com.mivatec.jq.Frame;

public abstract class BaseDiadUniformBoolean implements Diad {
  
	/**
	 * Protected so subclasses can reach them from their ex bodies; run and runMatchingTypes never
	 * read them.
	 */
	protected Frame frame;
	protected Context context;
	
	/**
	 * Each type gets four forms: scalar-scalar returns a primitive boolean, and any form with a
	 * column returns a BooleanCol whose type is then overwritten in runMatchingTypes. Boxed
	 * operands reach the primitive forms by unboxing.
	 */
	public abstract boolean ex(boolean a, boolean b);
	public abstract BooleanCol ex(boolean a, BooleanCol b);
	public abstract BooleanCol ex(BooleanCol a, boolean b);
	public abstract BooleanCol ex(BooleanCol a, BooleanCol b);
	
	public abstract boolean ex(short a, short b);
	public abstract BooleanCol ex(short a, ShortCol b);
	public abstract BooleanCol ex(ShortCol a, short b);
	public abstract BooleanCol ex(ShortCol a, ShortCol b);
	
	public abstract boolean ex(int a, int b);
	public abstract BooleanCol ex(int a, IntegerCol b);
	public abstract BooleanCol ex(IntegerCol a, int b);
	public abstract BooleanCol ex(IntegerCol a, IntegerCol b);

	public abstract boolean ex(long a, long b);
	public abstract BooleanCol ex(long a, LongCol b);
	public abstract BooleanCol ex(LongCol a, long b);
	public abstract BooleanCol ex(LongCol a, LongCol b);

	public abstract boolean ex(float a, float b);
	public abstract BooleanCol ex(float a, FloatCol b);
	public abstract BooleanCol ex(FloatCol a, float b);
	public abstract BooleanCol ex(FloatCol a, FloatCol b);

	public abstract boolean ex(double a, double b);
	public abstract BooleanCol ex(double a, DoubleCol b);
	public abstract BooleanCol ex(DoubleCol a, double b);
	public abstract BooleanCol ex(DoubleCol a, DoubleCol b);
	
	public abstract boolean ex(char a, char b);
	public abstract BooleanCol ex(char a, CharacterCol b);
	public abstract BooleanCol ex(CharacterCol a, char b);
	public abstract BooleanCol ex(CharacterCol a, CharacterCol b);
	
	public abstract boolean ex(byte a, byte b);
	public abstract BooleanCol ex(byte a, ByteCol b);
	public abstract BooleanCol ex(ByteCol a, byte b);
	public abstract BooleanCol ex(ByteCol a, ByteCol b);
	
	public abstract boolean ex(String a, String b);
	public abstract BooleanCol ex(String a, StringCol b);
	public abstract BooleanCol ex(StringCol a, String b);
	public abstract BooleanCol ex(StringCol a, StringCol b);

	/**
	 * Only these two forms take Object, and their results are returned without any type being set.
	 * There is no ObjectCol-ObjectCol form, so runMatchingTypes sends a pair of columns through
	 * ex(ObjectCol, Object).
	 */
	public abstract Object ex(Object a, ObjectCol b);
	public abstract Object ex(ObjectCol a, Object b);
	
	private static boolean isTimeOrInt(short type) {
		return (type >= 16) || (type <= 19) || 
				type == 6 || type == 7;
	}
	
	@Override
	public Object run(Object left, Object right) {
		// Math.abs drops the sign, so two operands whose type numbers differ only in sign count as
		// the same type and go straight to runMatchingTypes.
		short ta = (short) Math.abs(OpRegister.type(left));
		short tb = (short) Math.abs(OpRegister.type(right));

		// Widening is tried only when the types differ and both lie in 1..19. A differing pair
		// with either type at 0 or at 20 or above goes to Diad.mapEach on the else branch, and an
		// equal pair skips both branches.
		if(ta != tb && ta > 0 && ta < 20 && tb > 0 && tb < 20) {
			// differing basic types are both cast to the wider type in this order
			String order = "bgxhijdefzuvtn";
			// A code whose character is absent from order gives -1 here. If both sides give -1,
			// there is no wider type and the pair is handed to Diad.mapEach.
			int ai = order.indexOf(CType.getType(ta).getCharacterCode());
			int bi = order.indexOf(CType.getType(tb).getCharacterCode());
			// The side further along order wins. Example: ai = 2 and bi = 5 gives maxi = 5, so
			// only left is cast to order.charAt(5) and right stays as it is. If just one side is
			// absent (-1), the other side's position wins and the absent side is cast to it.
			int maxi = (ai > bi) ? ai : bi;
			if(maxi < 0) {
				return Diad.mapEach(this, left, right);
			}
			char commonTypeChar = order.charAt(maxi);
			// The side whose position equals maxi is passed on uncast; only the other side goes
			// through CastOp.CAST with the common type character.
			left = (ai == maxi) ? left : CastOp.CAST.run(commonTypeChar, left);
			right = (bi == maxi) ? right : CastOp.CAST.run(commonTypeChar, right);
		} else if (ta != tb) {
			return Diad.mapEach(this, left, right);
		}
		
	    // Reached with equal types or after widening. Operands that still match no pair in
	    // runMatchingTypes end in its UnsupportedOperationException.
	    return runMatchingTypes(left, right);
	}
	
	/**
	 * Checks pairs in a fixed order, type by type: column-column, column-scalar, scalar-column,
	 * scalar-scalar, then mapped values, then ObjectCol. It does no widening of its own, so a
	 * column paired with a boxed value of another type, or a null operand with no ObjectCol on the
	 * other side, matches nothing and throws.
	 */
	public Object runMatchingTypes(Object left, Object right) {

		if(left instanceof BooleanCol && right instanceof BooleanCol) {
			Col result = ex((BooleanCol) left, (BooleanCol) right);
			// With two columns the result takes the left column's type; in the mixed column/scalar
			// cases it takes the type of the column side, whichever side that is.
			result.setType(((BooleanCol) left).getType());
			return result;  
		}
			
		if(left instanceof BooleanCol && right instanceof Boolean) {
			Col result = ex((BooleanCol) left, (Boolean) right);
			result.setType(((BooleanCol) left).getType());
			return result;  
		}
		if(left instanceof Boolean && right instanceof BooleanCol) {
			Col result = ex((Boolean) left, (BooleanCol) right);
			result.setType(((BooleanCol) right).getType());
			return result;  
		}
		if(left instanceof Boolean && right instanceof Boolean) {
			// With both sides boxed, the casts unbox into ex(boolean, boolean), and the plain
			// boolean comes back autoboxed with no type to set; each later scalar-scalar case
			// works the same way.
			return ex((Boolean) left, (Boolean) right);
		}
		
		
		if(left instanceof ShortCol && right instanceof ShortCol) {
			Col result = ex((ShortCol) left, (ShortCol) right);
			result.setType(((ShortCol) left).getType());
			return result;  
		}
			
		if(left instanceof ShortCol && right instanceof Short) {
			Col result = ex((ShortCol) left, (Short) right);
			result.setType(((ShortCol) left).getType());
			return result;  
		}
		if(left instanceof Short && right instanceof ShortCol) {
			Col result = ex((Short) left, (ShortCol) right);
			result.setType(((ShortCol) right).getType());
			return result;  
		}
		if(left instanceof Short && right instanceof Short) {
			return ex((Short) left, (Short) right);
		}
		
		
		
		if(left instanceof IntegerCol && right instanceof IntegerCol) {
			Col result = ex((IntegerCol) left, (IntegerCol) right);
			result.setType(((IntegerCol) left).getType());
			return result;  
		}
			
		if(left instanceof IntegerCol && right instanceof Integer) {
			Col result = ex((IntegerCol) left,  (Integer) right);
			result.setType(((IntegerCol) left).getType());
			return result;  
		}
		if(left instanceof Integer && right instanceof IntegerCol) {
			Col result = ex((Integer) left, (IntegerCol) right);
			result.setType(((IntegerCol) right).getType());
			return result;  
		}
		if(left instanceof Integer && right instanceof Integer) {
			return ex((Integer) left, (Integer) right);
		}
		
		
		
		if(left instanceof LongCol && right instanceof LongCol) {
			Col result = ex((LongCol) left, (LongCol) right);
			result.setType(((LongCol) left).getType());
			return result;  
		}
			
		if(left instanceof LongCol && right instanceof Long) {
			Col result = ex((LongCol) left, (Long) right);
			result.setType(((LongCol) left).getType());
			return result;  
		}
		if(left instanceof Long && right instanceof LongCol) {
			Col result = ex((Long) left, (LongCol) right);
			result.setType(((LongCol) right).getType());
			return result;  
		}
		if(left instanceof Long && right instanceof Long) {
			return ex((Long) left, (Long) right);
		}
		
		if(left instanceof FloatCol && right instanceof FloatCol) {
			Col result = ex((FloatCol) left, (FloatCol) right);
			result.setType(((FloatCol) left).getType());
			return result;  
		}
			
		if(left instanceof FloatCol && right instanceof Float) {
			Col result = ex((FloatCol) left, (Float) right);
			result.setType(((FloatCol) left).getType());
			return result;  
		}
		if(left instanceof Float && right instanceof FloatCol) {
			Col result = ex((Float) left, (FloatCol) right);
			result.setType(((FloatCol) right).getType());
			return result;  
		}
		if(left instanceof Float && right instanceof Float) {
			return ex((Float) left, (Float) right);
		}
		
		
		if(left instanceof DoubleCol && right instanceof DoubleCol) {
			Col result = ex((DoubleCol) left, (DoubleCol) right);
			result.setType(((DoubleCol) left).getType());
			return result;  
		}
			
		if(left instanceof DoubleCol && right instanceof Double) {
			Col result = ex((DoubleCol) left, (Double) right);
			result.setType(((DoubleCol) left).getType());
			return result;  
		}
		if(left instanceof Double && right instanceof DoubleCol) {
			Col result = ex((Double) left, (DoubleCol) right);
			result.setType(((DoubleCol) right).getType());
			return result;  
		}
		if(left instanceof Double && right instanceof Double) {
			return ex((Double) left, (Double) right);
		}
		
		
		
		if(left instanceof CharacterCol && right instanceof CharacterCol) {
			Col result = ex((CharacterCol) left, (CharacterCol) right);
			result.setType(((CharacterCol) left).getType());
			return result;  
		}
			
		if(left instanceof CharacterCol && right instanceof Character) {
			Col result = ex((CharacterCol) left, (Character) right);
			result.setType(((CharacterCol) left).getType());
			return result;  
		}
		if(left instanceof Character && right instanceof CharacterCol) {
			Col result = ex((Character) left, (CharacterCol) right);
			result.setType(((CharacterCol) right).getType());
			return result;  
		}
		if(left instanceof Character && right instanceof Character) {
			return ex((Character) left, (Character) right);
		}
		
		
		
		if(left instanceof ByteCol && right instanceof ByteCol) {
			Col result = ex((ByteCol) left, (ByteCol) right);
			result.setType(((ByteCol) left).getType());
			return result;  
		}
			
		if(left instanceof ByteCol && right instanceof Byte) {
			Col result = ex((ByteCol) left, (Byte) right);
			result.setType(((ByteCol) left).getType());
			return result;  
		}
		if(left instanceof Byte && right instanceof ByteCol) {
			Col result = ex((Byte) left, (ByteCol) right);
			result.setType(((ByteCol) right).getType());
			return result;  
		}
		if(left instanceof Byte && right instanceof Byte) {
			return ex((Byte) left, (Byte) right);
		}
		
		
		if(left instanceof StringCol && right instanceof StringCol) {
			Col result = ex((StringCol) left, (StringCol) right);
			result.setType(((StringCol) left).getType());
			return result;  
		}
			
		if(left instanceof StringCol && right instanceof String) {
			Col result = ex((StringCol) left,  (String) right);
			result.setType(((StringCol) left).getType());
			return result;  
		}
		if(left instanceof String && right instanceof StringCol) {
			Col result = ex((String) left, (StringCol) right);
			result.setType(((StringCol) right).getType());
			return result;  
		}
		if(left instanceof String && right instanceof String) {
			return ex((String) left, (String) right);
		}
		
		
		
		// Mapped values pair only with the column of matching width (IntegerCol, LongCol,
		// DoubleCol). Their plain value is unwrapped with getInt, getLong or getDouble before ex
		// is called.
		if(left instanceof IntegerCol && right instanceof IntegerMappedVal) {
			Col result = ex((IntegerCol) left, ((IntegerMappedVal) right).getInt());
			// Unlike the cases above, the result type comes from the mapped value, negated: a
			// getType() of 12 gives a result typed -12. The Long and Double cases below do the
			// same.
			result.setType((short) - ((IntegerMappedVal) right).getType());
			return result;  
		}
		
		if(left instanceof IntegerMappedVal && right instanceof IntegerCol) {
			Col result = ex(((IntegerMappedVal) left).getInt(), (IntegerCol) right);
			result.setType((short) -(((IntegerMappedVal) left).getType()));
			return result;  
		}
		
		// Two mapped values go through the primitive int form, so the result is a plain boolean
		// with no type attached; the Long and Double pairs below work the same way.
		if(left instanceof IntegerMappedVal && right instanceof IntegerMappedVal) {
			IntegerMappedVal imvA = (IntegerMappedVal) left;
			return ex(imvA.getInt(), ((IntegerMappedVal) right).getInt());
		}
		
		
		if(left instanceof LongCol && right instanceof LongMappedVal) {
			Col result = ex((LongCol) left, ((LongMappedVal) right).getLong());
			result.setType((short) - ((LongMappedVal) right).getType());
			return result;  
		}
		
		if(left instanceof LongMappedVal && right instanceof LongCol) {
			Col result = ex(((LongMappedVal) left).getLong(), (LongCol) right);
			result.setType((short) -(((LongMappedVal) left).getType()));
			return result;  
		}
		
		if(left instanceof LongMappedVal && right instanceof LongMappedVal) {
			LongMappedVal lmvA = (LongMappedVal) left;
			return ex(lmvA.getLong(), ((LongMappedVal) right).getLong());
		}
		
		
		if(left instanceof DoubleCol && right instanceof DoubleMappedVal) {
			Col result = ex((DoubleCol) left, ((DoubleMappedVal) right).getDouble());
			result.setType((short) - ((DoubleMappedVal) right).getType());
			return result;  
		}
		
		if(left instanceof DoubleMappedVal && right instanceof DoubleCol) {
			Col result = ex(((DoubleMappedVal) left).getDouble(), (DoubleCol) right);
			result.setType((short) -(((DoubleMappedVal) left).getType()));
			return result;  
		}
		
		if(left instanceof DoubleMappedVal && right instanceof DoubleMappedVal) {
			DoubleMappedVal dmvA = (DoubleMappedVal) left;
			return ex(dmvA.getDouble(), ((DoubleMappedVal) right).getDouble());
		}
		
		
		// The ObjectCol cases come last, so every typed pair above is tried first. A left
		// ObjectCol is checked before a right one, so when both sides are ObjectCol the
		// left-column overload handles the call.
		if(left instanceof ObjectCol) {
			ObjectCol leftCol =  (ObjectCol) left;
			if(right instanceof ObjectCol) {
				ObjectCol rightCol =  (ObjectCol) right;
				// Passing rightCol as Object selects ex(ObjectCol, Object). With two ObjectCol
				// arguments, both Object overloads would apply and the call would not compile
				// because it is ambiguous.
				return ex(leftCol, (Object) rightCol);  
			} else {
				return ex(leftCol, right);
			}
		}
		if(right instanceof ObjectCol) {
			return ex(left, (ObjectCol) right);
		}
		
		// Any pair not matched above ends here, with no fallback to mapEach.
		throw new UnsupportedOperationException("bad type combo");
	}
	@Override
	public String toString() {
		// An operation prints as its name rather than as the default class-and-hash form.
		return name();
	}
	
	public Frame getFrame() {
		return frame;
	}
	
	@Override
	public void setFrame(Frame frame) {
		// Frame and context are plain assignments with no checks, so either stays null until its
		// setter is called.
		this.frame = frame;
	}

	public Context getContext() {
		return context;
	}
	
	@Override
	public void setContext(Context context) {
		this.context = context;
	}
}
