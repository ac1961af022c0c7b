package tools.calculator.core;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Evaluates the calculator keypad's input, such as "12+3x4÷2", with x and ÷ taking precedence
 * over + and -. A leading "-" is a sign, and a trailing operator that is still being typed is
 * left out.
 */
public class Expression {

    private static final String OPERATORS = "+-x÷";

    public static boolean hasOperator(String input) {
        if (input == null) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            if (OPERATORS.indexOf(input.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the input ends in an operator that is still being typed, such as "12+".
     */
    public static boolean endsWithOperator(String input) {
        return input != null && input.length() > 0 && OPERATORS.indexOf(input.charAt(input.length() - 1)) >= 0;
    }

    /**
     * The result is rounded to scale decimals; a division by zero or unreadable input gives 0.
     */
    public static Double evaluate(String input, int scale) {
        String expression = input.replace(",", "").replace(" ", "");
        while (expression.length() > 0 && OPERATORS.indexOf(expression.charAt(expression.length() - 1)) >= 0) {
            expression = expression.substring(0, expression.length() - 1);
        }
        try {
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal term = null;
            char termOperator = '+';
            char productOperator = 'x';
            int start = 0;
            for (int i = 0; i <= expression.length(); i++) {
                boolean end = i == expression.length();
                char c = end ? '+' : expression.charAt(i);
                if (OPERATORS.indexOf(c) < 0 || (c == '-' && i == start)) {
                    continue;
                }
                BigDecimal number = new BigDecimal(expression.substring(start, i));
                if (term == null) {
                    term = number;
                } else if (productOperator == 'x') {
                    term = term.multiply(number);
                } else {
                    term = term.divide(number, MathContext.DECIMAL64);
                }
                if (c == 'x' || c == '÷') {
                    productOperator = c;
                } else {
                    sum = termOperator == '+' ? sum.add(term) : sum.subtract(term);
                    termOperator = c;
                    term = null;
                    productOperator = 'x';
                }
                start = i + 1;
            }
            return sum.setScale(scale, RoundingMode.HALF_UP).doubleValue();
        } catch (ArithmeticException | NumberFormatException e) {
            return 0.0;
        }
    }
}
