<?php
// Stands in for the app's server: the state and helpers that the endpoints under api/v1 share.
// The state is a JSON file outside the work tree (BACKEND_STATE, else one per server process),
// copied from seed.json when it is missing, so each start of the server begins from the seed.
$stateFile = getenv('BACKEND_STATE') ?: sys_get_temp_dir() . '/nordato-backend-' . getmypid() . '.json';
if (!is_file($stateFile)) {
    copy(__DIR__ . '/seed.json', $stateFile);
}
$state = json_decode(file_get_contents($stateFile), true);
header('Content-Type: application/json');

function answer(array $data)
{
    echo json_encode($data);
    exit;
}

function fail(string $message)
{
    answer(['error' => true, 'message' => $message]);
}

function save()
{
    global $state, $stateFile;
    file_put_contents("$stateFile.new", json_encode($state, JSON_PRETTY_PRINT));
    rename("$stateFile.new", $stateFile);
}

// The account that the request names by its email (the mobile) and hash
function &account()
{
    global $state;
    foreach ($state['users'] as &$user) {
        if ($user['mobile'] === ($_REQUEST['email'] ?? null) && $user['hash'] === ($_REQUEST['hash'] ?? null)) {
            return $user;
        }
    }
    fail('Invalid User!');
}

// The account's payments with the given status (1 paid, 0 pending)
function payments(int $status)
{
    return array_values(array_filter(account()['payments'], function ($payment) use ($status) {
        return $payment['status'] === $status;
    }));
}

// A quiz claim: with the account's current token it adds the points and an income row, and answers the next token
function claim(string $type, int $points)
{
    $user = &account();
    if (($_POST['hashs'] ?? '') !== (string) $user['token']) {
        fail('Invalid Token!');
    }
    $user['points'] += $points;
    $user['income'][] = ['name' => 'Math Quiz', 'cpc' => (string) $points, 'date' => date('Y-m-d H:i'), 'type' => $type];
    $user['token'] = random_int(1, 999999);
    save();
    answer(['error' => false, 'token' => $user['token']]);
}
