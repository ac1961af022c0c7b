package com.velreria.xcurrency.calc;

/**
 * Operators of the home keypad's expression: + - * /.
 */
public class OperatorChecker {

    public static boolean isOperator(char c) {
        return c == '+' || c == '-' || c == '*' || c == '/';
    }

    /**
     * Whether the expression's last character is an operator, e.g. "5+" but not "5" or "(1+2)".
     */
    public static boolean endsWithOperator(String expression) {
        return expression.length() > 0 && isOperator(expression.charAt(expression.length() - 1));
    }
}
