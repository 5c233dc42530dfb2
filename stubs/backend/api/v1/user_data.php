<?php
// Stands in for the app's server: one column of the account.
require __DIR__ . '/../../lib.php';

$user = account();
$column = $_GET['column'] ?? '';
if (!array_key_exists($column, $user)) {
    fail('Unknown Column!');
}
answer(['error' => false, $column => $user[$column]]);
